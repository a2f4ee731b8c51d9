/*
 * Fills recycled list row views for two kinds of item: Baidu native ads and plain content entries.
 * bindNativeAd takes the NativeResponse from the item and renders title, text, icons and logos
 * through AQuery. It then picks the image layout by item type and switches between app-download
 * details and brand text depending on whether the ad is an app ad. bindContent sets text, images
 * and a label derived through AdUtils for content types 3 to 5. Both methods expect the holder's
 * concrete subclass to match the item type.
 */
package app.outapp.adnews;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.outapp.adnews.NewsAdapter.AdHolder;
import app.outapp.adnews.NewsAdapter.ContentHolder;
import app.outapp.adnews.NewsAdapter.SingleImageHolder;
import app.outapp.adnews.NewsAdapter.SingleNativeHolder;
import app.outapp.adnews.NewsAdapter.TripleImageHolder;

import com.androidquery.AQuery;

import com.baidu.mobads.sdk.api.BDMarketingTextView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.second.phone.clean.R;
import com.yr.wifiyx.ui.outapp.adnews.CustomProgressButton;

import java.lang.ref.WeakReference;

public class AdViewBinder {

    private View itemView;
    private AQuery viewHelper;

    /**
     * The AQuery is rooted at this row's view, so id lookups such as R.id.image_big_pic resolve
     * inside the row.
     */
    public AdViewBinder(View itemView) {
        this.itemView = itemView;
        this.viewHelper = new AQuery(itemView);
    }

    /**
     * The ad is bound to the button before styling, which uses fixed white text on a blue
     * foreground and a light-blue background.
     */
    private void applyDownloadButtonStyle(CustomProgressButton button, NativeResponse nrAd) {
        button.bindAd(nrAd);
        button.setTextColor(Color.parseColor("#FFFFFF"));
        // Rounds 12 times scaledDensity to the nearest int; for example, scaledDensity 2.625 gives
        // 31.5 + 0.5 = 32.0, which truncates to 32.
        button.setTextSize((int) (button.getContext().getResources().getDisplayMetrics().scaledDensity * 12 + 0.5f));
        button.setTypeFace(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC));
        button.setForegroundColor(Color.parseColor("#3388FF"));
        button.setBackgroundColor(Color.parseColor("#D7E6FF"));
    }

    public void bindNativeAd(AdItem item, AdHolder adViewHolder) {
        NativeResponse nrAd = item.getNativeResponse();
        adViewHolder.nativeResponse = nrAd;
        // Checked before the plain TextView branch so that the marketing view gets its own font
        // size, two-line limit, ellipsis and ad data.
        if (adViewHolder.adView instanceof BDMarketingTextView) {
            BDMarketingTextView view = (BDMarketingTextView) adViewHolder.adView;
            view.setTextFontSizeSp(16);
            view.setTextMaxLines(2);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setAdData(nrAd, nrAd.getTitle());
            if (nrAd instanceof XAdNativeResponse) {
                XAdNativeResponse response = (XAdNativeResponse) nrAd;
                // The marketing label is hidden unless both icon URL and description are present;
                // it is set visible again otherwise, as a recycled view may have hidden it.
                if (TextUtils.isEmpty(response.getMarketingICONUrl())
                        || TextUtils.isEmpty(response.getMarketingDesc())) {
                    view.setLabelVisibility(View.GONE);
                } else {
                    view.setLabelVisibility(View.VISIBLE);
                }
            }
        } else if (adViewHolder.adView instanceof TextView) {
            viewHelper.id(adViewHolder.adView).text(nrAd.getTitle());
        }

        viewHelper.id(adViewHolder.descView).text(nrAd.getDesc());
        viewHelper.id(adViewHolder.brandView).text(nrAd.getBrandName());

        // In AQuery's image(url, memCache, fileCache), false and true skip the memory cache and
        // use the file cache; the two logo loads below use the same flags.
        viewHelper.id(adViewHolder.iconView).image(nrAd.getIconUrl(), false, true);
        viewHelper.id(adViewHolder.adLogoView).image(nrAd.getAdLogoUrl(), false, true);
        viewHelper.id(adViewHolder.baiduLogoView).image(nrAd.getBaiduLogoUrl(), false, true);
        // 点击两个logo都触发联合logo点击
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nrAd.unionLogoClick();
            }
        };
        viewHelper.id(adViewHolder.adLogoView).clicked(listener);
        viewHelper.id(adViewHolder.baiduLogoView).clicked(listener);

        // The type decides which holder subclass the casts assume: 0 is a single image, 1 is three
        // images and 2 is a custom native render. A holder of another class throws
        // ClassCastException.
        switch (item.getType()) {
            case 0:
                viewHelper.id(((SingleImageHolder) adViewHolder).imageView).image(nrAd.getImageUrl(), false, true);
                break;
            case 1:
                // Reads exactly three picture URLs, so a getMultiPicUrls list shorter than three
                // throws IndexOutOfBoundsException.
                for (int i = 0; i < 3; i++) {
                    viewHelper.id(((TripleImageHolder) adViewHolder).imageViews.get(i)).image(nrAd.getMultiPicUrls().get(i), false, true);
                }
                break;
            case 2:
                // 设置Native自渲染类广告的自定义渲染视图
                ((SingleNativeHolder) adViewHolder).nativeItem.setNativeItem(nrAd);
                break;
            default:
                break;
        }

        // Stays null for non-app ads and for type 2, so the weak reference created below may hold
        // null.
        CustomProgressButton progressButton = null;
        if (AdUtils.isAppAd(nrAd)) {
            adViewHolder.versionText.setText("版本 " + nrAd.getAppVersion());
            adViewHolder.publisherText.setText(nrAd.getPublisher());
            adViewHolder.privacyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nrAd.privacyClick();
                }
            });
            adViewHolder.permissionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nrAd.permissionClick();
                }
            });
            // 下载类广告：显示应用信息和下载按钮
            if (item.getType() != 2) {
                adViewHolder.appInfoLayout.setVisibility(View.VISIBLE);
                adViewHolder.brandView.setVisibility(View.GONE);
                // The app name and download button are looked up by id inside the holder's
                // itemView rather than held as holder fields.
                TextView tv = adViewHolder.itemView.findViewById(R.id.app_name);
                tv.setText(nrAd.getBrandName());
                tv.setVisibility(View.VISIBLE);
                progressButton = adViewHolder.itemView.findViewById(R.id.native_download_button);
                applyDownloadButtonStyle(progressButton, nrAd);

            } else {
                adViewHolder.versionText.setVisibility(View.VISIBLE);
                adViewHolder.publisherText.setVisibility(View.VISIBLE);
                adViewHolder.privacyView.setVisibility(View.VISIBLE);
                adViewHolder.permissionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getType() != 2) {
                adViewHolder.appInfoLayout.setVisibility(View.GONE);
                adViewHolder.brandView.setVisibility(View.VISIBLE);
            } else {
                adViewHolder.versionText.setVisibility(View.GONE);
                adViewHolder.publisherText.setVisibility(View.GONE);
                adViewHolder.privacyView.setVisibility(View.GONE);
                adViewHolder.permissionView.setVisibility(View.GONE);
            }
        }
        WeakReference<CustomProgressButton> finalProgressButtonReference = new WeakReference<>(progressButton);
        adViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleClick receives the item view this binder was built with, not the clicked
                // view v.
                nrAd.handleClick(getItemView(AdViewBinder.this));
            }
        });
    }

    public void bindContent(AdItem item, ContentHolder contentViewHolder) {
        // The title is set only when the title view is a TextView; otherwise it keeps whatever it
        // last showed.
        if (contentViewHolder.titleView instanceof TextView) {
            ((TextView)contentViewHolder.titleView).setText(item.getTitle());
        }
        contentViewHolder.descView.setText(item.getDesc());

        String label = item.getCode();
        // The tag is hidden first so a recycled row starts hidden, and only type 5 shows it again.
        contentViewHolder.tagView.setVisibility(View.GONE);
        switch (item.getType()) {
            case 4:
                viewHelper.id(R.id.image_left).image(item.getPic1());
                viewHelper.id(R.id.image_mid).image(item.getPic2());
                viewHelper.id(R.id.image_right).image(item.getPic3());
                label = AdUtils.getLabel(label);
                break;

            case 3:
                viewHelper.id(R.id.image_big_pic).image(item.getPic1());
                label = AdUtils.getLabel(label);
                break;

            case 5:
                viewHelper.id(R.id.image_big_pic).image(item.getPic1());
                contentViewHolder.tagView.setVisibility(View.VISIBLE);
                // Type 5 treats the code as a number, so a null or non-numeric code makes parseInt
                // throw NumberFormatException.
                label = AdUtils.getLabelForCode(Integer.parseInt(label));
                break;
            default:
                break;

        }

        // For types outside 3 to 5, the raw code is shown unchanged as the label.
        contentViewHolder.textView.setText(label);
    }

    /**
     * Static accessor that the ad click listener uses to reach the private itemView.
     */
    public static View getItemView(AdViewBinder binder) {
        return binder.itemView;
    }


}
