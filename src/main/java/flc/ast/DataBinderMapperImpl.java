/*
 * Resolves bindings by name through reflection rather than from a generated table.
 */
package flc.ast;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xhwl.andr.zhkeo.R;

/**
 * Hand-kept counterpart of the generated mapper: a binding layout's root carries the tag
 * "layout/NAME_0", and NAME (e.g. item_dialog) is bound by flc.ast.databinding.ItemDialogBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The layout's entry name is turned into a class name by capitalizing each
        // underscore-separated part, so item_dialog becomes ItemDialog, and empty parts from
        // doubled underscores are skipped.
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder("flc.ast.databinding.");
        for (String part : name.split("_")) {
            if (part.isEmpty()) continue;
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor is reported as IllegalArgumentException naming the
            // layout.
            throw new IllegalArgumentException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // For the tag "layout/item_dialog_0", the substring from 7 to length minus 2 is
        // "item_dialog", which is looked up as a field of R.layout. Any other tag or unknown name
        // gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        try {
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
