/*
 * Renders shopping-cart entries in a recycler list and reports user actions through one callback.
 * convert binds the whole row and styles it as sold out when its promise flag is zero, while
 * convertItemViewHolder refreshes only the check mark. initListener attaches click listeners once
 * per holder. Those listeners read the holder's current position at click time, and they do
 * nothing until setOperateCallback has supplied a callback.
 */
package com.renvarix.edu.hnydzj.adapter.purchase;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.ShoppingCarDigest;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsInShoppingCarAdapter extends CommonRcyAdapter<ShoppingCarDigest> {

    /**
     * Receives check toggles and row clicks; while it is null, both listeners ignore taps.
     */
    private OperateCallback mCallback;

    public GoodsInShoppingCarAdapter(Context context, List<ShoppingCarDigest> dataSource, int mLayoutId) {
        super(context, dataSource, mLayoutId);
    }

    @Override
    protected void initListener(ViewHolder holder) {
        super.initListener(holder);
        ImageButton btnCheck = holder.getView(R.id.btn_check);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows move; it is passed on as is, including
                // RecyclerView.NO_POSITION (-1) while a row is being removed.
                if (mCallback != null)
                    mCallback.onGoodsCheckStatusChange(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onListItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public void convert(ViewHolder holder, ShoppingCarDigest data, int position) {
        ImageView imgView = holder.getView(R.id.img_goods);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvGoodsCreditIntroduction = holder.getView(R.id.tv_goods_typecredit);
        ImageButton checkButton = holder.getView(R.id.btn_check);

        ImageView ivSoldout = holder.getView(R.id.iv_soldout);
        TextView tvSoldout = holder.getView(R.id.tv_soldout);

        String cimagePath = data.getCimage();
        // A relative path gets the fixed server prefix, so "/img/a.png" becomes prefix +
        // "/img/a.png"; absolute URLs and empty or null paths go to the image loader unchanged.
        if (!TextUtils.isEmpty(cimagePath) && !cimagePath.contains("http")
                && !cimagePath.contains("https")) {
            cimagePath = "http://api.edu-portal.example/edu-gateway" + cimagePath;
        }
        GlideUtils.loadImageAsBitmap(mContext, cimagePath, imgView);
        goodsName.setText(data.getCoursename());
        DecimalFormat df = new DecimalFormat("#.#");
        String cnoname = data.getCnoName();
        // Gives e.g. "X  |  2.5学时" when getCnoName is non-empty and just "2.5学时" when it is empty;
        // "#.#" keeps one decimal and drops a trailing zero, so 3.0 shows as "3".
        String courseIntroduction = "";
        if (!TextUtils.isEmpty(cnoname))
            courseIntroduction += cnoname;
        if (!TextUtils.isEmpty(courseIntroduction))
            courseIntroduction += "  |  ";
        courseIntroduction += df.format(data.getCreditnum()) + "学时";
        tvGoodsCreditIntroduction.setText(courseIntroduction);
        float cprice = data.getCprice();
        // The currency sign and the amount are sized separately, at 12 and 16 dp converted to
        // pixels; "#.##" keeps at most two decimals, so 10.0 shows "10" and 9.5 shows "9.5".
        tvGoodsPrice.setText(new SpanUtils()
                .append("￥").setFontSize(CommonUtil.dip2px(mContext, 12))
                .append(new DecimalFormat("#.##").format(cprice)).setFontSize(CommonUtil.dip2px(mContext, 16))
                .create());
        checkButton.setImageResource(data.isChecked() ? R.drawable.checked_rouond_mark : R.drawable.unchecked_round_mark);

        // Both branches set every alpha, visibility and colour because holders are recycled;
        // without this, a sold-out row's dimming would carry over to the next item bound into the
        // same holder.
        if (data.getPromiseFlag() == 0) {
            imgView.setAlpha(0.4f);
            ivSoldout.setVisibility(View.VISIBLE);
            tvSoldout.setVisibility(View.VISIBLE);
            goodsName.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            tvGoodsPrice.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            tvGoodsCreditIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        } else {
            imgView.setAlpha(1f);
            ivSoldout.setVisibility(View.GONE);
            tvSoldout.setVisibility(View.GONE);
            goodsName.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            tvGoodsPrice.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            tvGoodsCreditIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
        }
    }

    @Override
    protected void convertItemViewHolder(ViewHolder holder, ShoppingCarDigest data, int position) {
        super.convertItemViewHolder(holder, data, position);
        ImageButton checkButton = holder.getView(R.id.btn_check);
        checkButton.setImageResource(data.isChecked() ? R.drawable.checked_rouond_mark : R.drawable.unchecked_round_mark);
    }

    public void setOperateCallback(OperateCallback callback) {
        this.mCallback = callback;
    }

    public interface OperateCallback extends OnListItemClickListener {
        void onGoodsCheckStatusChange(int adapterPosition);
    }
}
