/*
 * Declares the abstract binding for a contact list row, keeping the name and phone text views as
 * final fields set once in the constructor, and a bindable ContactItem that the implementing class
 * reads to fill those two views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.ContactItem;

public abstract class ItemFileContactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView phoneView;

    @Bindable
    public ContactItem mContactData;

    public ItemFileContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout2, TextView nameView, TextView phoneView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.phoneView = phoneView;
    }
}
