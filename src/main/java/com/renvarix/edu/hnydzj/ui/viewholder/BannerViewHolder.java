/*
 * Shows one banner page: createView inflates the item layout and keeps its rounded image view, and
 * onBind loads the entry's image into it. Because the view is stored in a field, createView must
 * run before onBind.
 */
package com.renvarix.edu.hnydzj.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.index.BannerEntity;
import com.torvetec.common.utlil.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<BannerEntity> {
    private RoundedImageView mImageView;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        mImageView = (RoundedImageView) view.findViewById(R.id.riv_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerEntity data) {
        // 绑定数据
        String imgurl = data.getImgurl();
        // A non-empty URL that contains no "http" is taken as a bare file name and gets the fixed
        // upload base prepended, so "a.jpg" becomes that base plus "a.jpg". A null or empty value
        // skips this and reaches Glide unchanged.
        if (!TextUtils.isEmpty(imgurl) && !imgurl.contains("http")&&!imgurl.contains("https")) {
            imgurl = "http://www.edu-portal.example/upload/img/" + imgurl;
        }
        GlideUtils.loadImageAsBitmap(context, imgurl, mImageView);
    }

}
