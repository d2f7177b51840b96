/*
 * Holds typed references to the views of a layout with a QR code image, size, time and service
 * text fields, and continue and exit buttons. ActivityFileSendShowQrBindingImpl casts the mapped
 * views and passes them in. The constructor stores each one after the ViewDataBinding setup.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

public abstract class ActivityFileSendShowQrBinding extends ViewDataBinding {
    @NonNull
    public final StkEvent1Container eventContainer;
    /**
     * Holds the view with id event5Container, while eventContainer holds event1Container.
     */
    @NonNull
    public final StkEvent5Container bottomEventContainer;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView consumeTimeText;
    /**
     * continueButton holds tvContinueTransmitting and exitButton holds tvExitTransmission. Both
     * are StkTextView, so swapping their positions in the constructor would compile and silently
     * bind the other button.
     */
    @NonNull
    public final StkTextView continueButton;
    @NonNull
    public final StkTextView exitButton;
    @NonNull
    public final TextView fileSizeText;
    @NonNull
    public final TextView serviceText;

    /**
     * Parameters are matched purely by position, and four of them share the TextView type.
     */
    public ActivityFileSendShowQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkEvent1Container eventContainer
        , StkEvent5Container bottomEventContainer
        , ImageView qrCodeImage
        , TextView consumeTimeText
        , StkTextView continueButton
        , StkTextView exitButton
        , TextView fileSizeText
        , TextView serviceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventContainer = eventContainer;
        this.bottomEventContainer = bottomEventContainer;
        this.qrCodeImage = qrCodeImage;
        this.consumeTimeText = consumeTimeText;
        this.continueButton = continueButton;
        this.exitButton = exitButton;
        this.fileSizeText = fileSizeText;
        this.serviceText = serviceText;
    }
}
