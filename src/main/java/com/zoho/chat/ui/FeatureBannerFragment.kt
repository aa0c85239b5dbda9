/*
 * Shows a dialog that announces a feature, with one image, a title and a subtitle, all passed to
 * the constructor as resource ids, plus a close icon. onCreateView only inflates the layout.
 * onViewCreated then looks up the four views, fills them from the stored ids, tints the close icon
 * and attaches the click listener. A click forwards to the companion function, which calls
 * dismiss(). The lateinit view fields are assigned only in onViewCreated, so nothing may read them
 * before that runs.
 */
package com.zoho.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil

class FeatureBannerFragment(@DrawableRes private val imageViewResId: Int,
                            @StringRes private val featureTitleResId: Int,
                            @StringRes private val featureSubTitleResId: Int) : DialogFragment() {

  private lateinit var featureTitleTextView: TitleTextView
  private lateinit var featureSubtitleTextView: SubTitleTextView
  private lateinit var featureImageView: ImageView
  private lateinit var closeButton: ImageView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.feature_banner_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    closeButton = view.findViewById(R.id.close_dialog)
    featureImageView = view.findViewById(R.id.feature_image_view)
    featureTitleTextView = view.findViewById(R.id.feature_title_text_view)
    featureSubtitleTextView = view.findViewById(R.id.feature_subtitle_text_view)

    featureImageView.setImageResource(imageViewResId)
    // resources and requireActivity below both need the fragment attached, which holds during
    // onViewCreated.
    featureTitleTextView.text = resources.getString(featureTitleResId)
    featureSubtitleTextView.text = resources.getString(featureSubTitleResId)

    // The close icon's tint comes from a theme attribute resolved against the hosting activity, so
    // it follows the active theme instead of a fixed color.
    closeButton.setImageDrawable(
      ViewUtil.changeDrawableColor(
        R.drawable.ic_cancel_black,
        ViewUtil.getAttributeColor(requireActivity(), R.attr.chat_item_chatinfo_info_msg)
      )
    )

    closeButton.setOnClickListener(onCloseClick)
  }

  /**
   * This property is initialized when the fragment is constructed, so it already exists when
   * onViewCreated attaches it to the close button.
   */
  private val onCloseClick = View.OnClickListener { Companion.onCloseClick(this@FeatureBannerFragment, it) }

    companion object {
        /** Close icon: dismisses the banner. */
        @JvmStatic
        fun onCloseClick(fragment: FeatureBannerFragment, view: View?) {
            fragment.dismiss()
        }
    }
}
