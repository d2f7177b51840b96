package listener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Taps on the rows of an option list.
 */
public interface ItemClickListener extends OnItemClickListener {
}
