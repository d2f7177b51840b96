/*
 * Holds typed, final references to the views of one inflated layout, so callers reach them as
 * fields instead of searching by id. The class has no binding logic of its own.
 * ActivityVideoEditBindingImpl finds the views in the tree, casts each one, and hands them to the
 * constructor here in a fixed positional order, which assigns them once. Every field is final and
 * set only in that constructor, so a binding object always refers to the views of the single
 * layout instance it was built from.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.TextStickerView;

import flc.ast.view.ScaleView;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Extends ViewDataBinding, so dirty tracking and rebind scheduling come from the library base and
 * the subclass; this level only stores references and defines no behaviour of its own.
 */
public abstract class ActivityVideoEditBinding extends ViewDataBinding {
  @NonNull
  public final ScrollClipVideoTrackView bottomTrackView;

  @NonNull
  public final StkEditText etTextContent;

  @NonNull
  public final RelativeLayout event1Container;

  /**
   * ivCutCancel and the other cancel and confirm controls are StkTextView instances even though
   * their names begin with iv, so code that treats them as ImageView will not compile.
   */
  @NonNull
  public final StkTextView ivCutCancel;

  @NonNull
  public final StkTextView ivCutConfirm;

  @NonNull
  public final StkTextView ivFilterCancel;

  @NonNull
  public final StkTextView ivFilterConfirm;

  @NonNull
  public final StkTextView ivMusicCancel;

  @NonNull
  public final ImageView ivMusicClose;

  @NonNull
  public final StkTextView ivMusicConfirm;

  @NonNull
  public final ImageView ivPlayFull;

  @NonNull
  public final ImageView ivPlayStart;

  @NonNull
  public final StkTextView ivSpeedCancel;

  @NonNull
  public final StkTextView ivSpeedConfirm;

  @NonNull
  public final StkTextView ivStickerCancel;

  @NonNull
  public final StkTextView ivStickerConfirm;

  /**
   * ivStickerView is a StickerView and txtStickerView is a TextStickerView, both from
   * com.stark.imgedit; they are distinct fields of distinct types.
   */
  @NonNull
  public final StickerView ivStickerView;

  @NonNull
  public final ImageView ivTextAdd;

  @NonNull
  public final StkTextView ivTextCancel;

  @NonNull
  public final StkTextView ivTextConfirm;

  @NonNull
  public final ImageView ivVideoCut;

  /**
   * Each tool has a pair of fields with different types, for example ivVideoCut as a plain
   * ImageView and ivVideoCut2 as a RoundImageView; each is filled from its own constructor
   * argument.
   */
  @NonNull
  public final RoundImageView ivVideoCut2;

  @NonNull
  public final ImageView ivVideoFilter;

  @NonNull
  public final RoundImageView ivVideoFilter2;

  @NonNull
  public final ImageView ivVideoMusic;

  @NonNull
  public final RoundImageView ivVideoMusic2;

  @NonNull
  public final ImageView ivVideoSpeed;

  @NonNull
  public final RoundImageView ivVideoSpeed2;

  @NonNull
  public final ImageView ivVideoSticker;

  @NonNull
  public final RoundImageView ivVideoSticker2;

  @NonNull
  public final ImageView ivVideoText;

  @NonNull
  public final RoundImageView ivVideoText2;

  @NonNull
  public final StkLinearLayout llMusicClose;

  @NonNull
  public final StkLinearLayout llVideoCut;

  @NonNull
  public final StkLinearLayout llVideoFilter;

  @NonNull
  public final StkLinearLayout llVideoMusic;

  @NonNull
  public final StkLinearLayout llVideoSpeed;

  @NonNull
  public final StkLinearLayout llVideoSticker;

  @NonNull
  public final StkLinearLayout llVideoText;

  /**
   * Nothing in this class attaches content to the four StkRecycleView lists; they keep whatever
   * state the inflated layout gave them until other code configures them.
   */
  @NonNull
  public final StkRecycleView rvVideoFilterList;

  @NonNull
  public final StkRecycleView rvVideoMusicList;

  @NonNull
  public final StkRecycleView rvVideoStickerList;

  @NonNull
  public final StkRecycleView rvVideoTextColorList;

  @NonNull
  public final ScaleView scaleView;

  @NonNull
  public final TextView tvPlayLeft;

  @NonNull
  public final TextView tvPlayRight;

  @NonNull
  public final TextStickerView txtStickerView;

  /**
   * The Android VideoView is stored as inflated; no video source is set here.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Arguments are positional and long runs of them share a type, such as the StkTextView cancel
   * and confirm controls. Swapping two of these in a caller still compiles and silently binds the
   * wrong view, so the call in ActivityVideoEditBindingImpl must keep exactly this order.
   */
  public ActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollClipVideoTrackView bottomTrackView, StkEditText etTextContent,
      RelativeLayout event1Container, AppCompatImageView iv1, AppCompatImageView iv2,
      AppCompatImageView iv3, AppCompatImageView iv4, AppCompatImageView iv5, AppCompatImageView iv6,
      StkTextView ivCutCancel, StkTextView ivCutConfirm, StkTextView ivFilterCancel,
      StkTextView ivFilterConfirm, StkTextView ivMusicCancel, ImageView ivMusicClose,
      StkTextView ivMusicConfirm, ImageView ivPlayFull, ImageView ivPlayStart,
      StkTextView ivSpeedCancel, StkTextView ivSpeedConfirm, StkTextView ivStickerCancel,
      StkTextView ivStickerConfirm, StickerView ivStickerView, ImageView ivTextAdd,
      StkTextView ivTextCancel, StkTextView ivTextConfirm, ImageView ivVideoCut,
      RoundImageView ivVideoCut2, ImageView ivVideoFilter, RoundImageView ivVideoFilter2,
      ImageView ivVideoMusic, RoundImageView ivVideoMusic2,
      ImageView ivVideoSpeed, RoundImageView ivVideoSpeed2, ImageView ivVideoSticker,
      RoundImageView ivVideoSticker2, ImageView ivVideoText, RoundImageView ivVideoText2,
      StkLinearLayout llMusicClose, StkLinearLayout llVideoCut, StkLinearLayout llVideoFilter,
      StkLinearLayout llVideoMusic, StkLinearLayout llVideoSpeed, StkLinearLayout llVideoSticker,
      StkLinearLayout llVideoText, StkRecycleView rvVideoFilterList,
      StkRecycleView rvVideoMusicList, StkRecycleView rvVideoStickerList,
      StkRecycleView rvVideoTextColorList, ScaleView scaleView, TextView tvPlayLeft,
      TextView tvPlayRight, TextStickerView txtStickerView, VideoView videoView) {
    // _localFieldCount sizes the base class's table of observed fields;
    // ActivityVideoEditBindingImpl passes 0, so no change listeners are kept for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference, not the view, so a field and the inflated tree share one
    // object and changes made through the field take effect on the view in the layout.
    this.bottomTrackView = bottomTrackView;
    this.etTextContent = etTextContent;
    this.event1Container = event1Container;
    this.ivCutCancel = ivCutCancel;
    this.ivCutConfirm = ivCutConfirm;
    this.ivFilterCancel = ivFilterCancel;
    this.ivFilterConfirm = ivFilterConfirm;
    this.ivMusicCancel = ivMusicCancel;
    this.ivMusicClose = ivMusicClose;
    this.ivMusicConfirm = ivMusicConfirm;
    this.ivPlayFull = ivPlayFull;
    this.ivPlayStart = ivPlayStart;
    this.ivSpeedCancel = ivSpeedCancel;
    this.ivSpeedConfirm = ivSpeedConfirm;
    this.ivStickerCancel = ivStickerCancel;
    this.ivStickerConfirm = ivStickerConfirm;
    this.ivStickerView = ivStickerView;
    this.ivTextAdd = ivTextAdd;
    this.ivTextCancel = ivTextCancel;
    this.ivTextConfirm = ivTextConfirm;
    this.ivVideoCut = ivVideoCut;
    this.ivVideoCut2 = ivVideoCut2;
    this.ivVideoFilter = ivVideoFilter;
    this.ivVideoFilter2 = ivVideoFilter2;
    this.ivVideoMusic = ivVideoMusic;
    this.ivVideoMusic2 = ivVideoMusic2;
    this.ivVideoSpeed = ivVideoSpeed;
    this.ivVideoSpeed2 = ivVideoSpeed2;
    this.ivVideoSticker = ivVideoSticker;
    this.ivVideoSticker2 = ivVideoSticker2;
    this.ivVideoText = ivVideoText;
    this.ivVideoText2 = ivVideoText2;
    this.llMusicClose = llMusicClose;
    this.llVideoCut = llVideoCut;
    this.llVideoFilter = llVideoFilter;
    this.llVideoMusic = llVideoMusic;
    this.llVideoSpeed = llVideoSpeed;
    this.llVideoSticker = llVideoSticker;
    this.llVideoText = llVideoText;
    this.rvVideoFilterList = rvVideoFilterList;
    this.rvVideoMusicList = rvVideoMusicList;
    this.rvVideoStickerList = rvVideoStickerList;
    this.rvVideoTextColorList = rvVideoTextColorList;
    this.scaleView = scaleView;
    this.tvPlayLeft = tvPlayLeft;
    this.tvPlayRight = tvPlayRight;
    this.txtStickerView = txtStickerView;
    this.videoView = videoView;
  }
}
