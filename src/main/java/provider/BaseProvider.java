package provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Item provider of the app's adapters: each subclass gives its item type, layout and convert.
 */
public abstract class BaseProvider<T> extends BaseItemProvider<T> {
}
