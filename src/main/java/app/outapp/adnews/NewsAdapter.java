/*
 * Adapts a list of AdItem rows to a ListView, where each row's type from 0 to 5 picks both its
 * view type and its layout. Types below 3 use the ad layout and the rest use the content layout.
 * On first inflation, a holder chosen by type is stored as the view's tag and turns on the parts
 * of the layout that type uses. Every getView call then binds the item through a new AdViewBinder,
 * passing it that holder.
 */
package app.outapp.adnews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.second.phone.clean.R;
import com.yr.wifiyx.ui.outapp.adnews.NativeItemView;

import java.util.Arrays;
import java.util.List;

/**
 * News list of ad items (types 0-2, layout item_news_ad) and content items (types 3-5, layout
 * item_news_content); each row's holder shows the part of the layout its type uses.
 */
public class NewsAdapter extends BaseAdapter {
    private final List<AdItem> items;

    public NewsAdapter(List<AdItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Six view types cover the type values 0 to 5 that getItemViewType returns. ListView needs
        // every returned type to be below this count.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdItem item = items.get(position);
        int type = item.getType();
        // ListView only recycles a view into a row of the same view type. A reused view's tag
        // therefore already holds the right holder class, with that type's visibility already set.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    type < 3 ? R.layout.item_news_ad : R.layout.item_news_content, parent, false);
            // Type 0 gets a single image, 1 three images and 2 the self-render view. Types 3, 4
            // and 5 share ContentHolder, which takes the type to pick its picture area.
            convertView.setTag(type == 0 ? new SingleImageHolder(convertView)
                    : type == 1 ? new TripleImageHolder(convertView)
                    : type == 2 ? new SingleNativeHolder(convertView)
                    : new ContentHolder(convertView, type));
        }
        // A fresh binder is made on every call; the holder kept in the tag is what persists across
        // recycling.
        AdViewBinder binder = new AdViewBinder(convertView);
        if (type < 3) {
            // This cast holds because types 0 to 2 were always given an AdHolder subclass when
            // inflated.
            binder.bindNativeAd(item, (AdHolder) convertView.getTag());
        } else {
            binder.bindContent(item, (ContentHolder) convertView.getTag());
        }
        return convertView;
    }

    static class AdHolder {
        View itemView;
        NativeResponse nativeResponse;
        View adView;
        TextView descView;
        TextView brandView;
        ImageView iconView;
        ImageView adLogoView;
        ImageView baiduLogoView;
        TextView versionText;
        TextView publisherText;
        View privacyView;
        View permissionView;
        View appInfoLayout;

        AdHolder(View v) {
            itemView = v;
            adView = v.findViewById(R.id.ad_title);
            descView = v.findViewById(R.id.ad_desc);
            brandView = v.findViewById(R.id.ad_brand);
            iconView = v.findViewById(R.id.ad_icon);
            adLogoView = v.findViewById(R.id.ad_logo);
            baiduLogoView = v.findViewById(R.id.ad_baidu_logo);
            versionText = v.findViewById(R.id.app_version);
            publisherText = v.findViewById(R.id.app_publisher);
            privacyView = v.findViewById(R.id.app_privacy);
            permissionView = v.findViewById(R.id.app_permission);
            appInfoLayout = v.findViewById(R.id.app_info_layout);
        }
    }

    static class SingleImageHolder extends AdHolder {
        ImageView imageView;

        SingleImageHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.ad_image);
            // The image is shown once per inflated view, in the constructor, not on each bind.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    static class TripleImageHolder extends AdHolder {
        List<ImageView> imageViews;

        TripleImageHolder(View v) {
            super(v);
            imageViews = Arrays.asList(v.findViewById(R.id.ad_image_1), v.findViewById(R.id.ad_image_2),
                    v.findViewById(R.id.ad_image_3));
            // Only the container is made visible; the three image views inside it are kept in
            // order for binding.
            v.findViewById(R.id.ad_images).setVisibility(View.VISIBLE);
        }
    }

    /** The self-render view replaces the images; its app details show without the download bar. */
    static class SingleNativeHolder extends AdHolder {
        NativeItemView nativeItem;

        SingleNativeHolder(View v) {
            super(v);
            nativeItem = v.findViewById(R.id.ad_native);
            nativeItem.setVisibility(View.VISIBLE);
            appInfoLayout.setVisibility(View.VISIBLE);
            v.findViewById(R.id.native_download_button).setVisibility(View.GONE);
        }
    }

    static class ContentHolder {
        View titleView;
        TextView descView;
        View tagView;
        TextView textView;

        ContentHolder(View v, int type) {
            titleView = v.findViewById(R.id.news_title);
            descView = v.findViewById(R.id.news_desc);
            tagView = v.findViewById(R.id.news_tag);
            textView = v.findViewById(R.id.news_label);
            // Type 4 shows the three-picture area, while types 3 and 5 both show the big picture.
            v.findViewById(type == 4 ? R.id.news_images : R.id.image_big_pic).setVisibility(View.VISIBLE);
        }
    }
}
