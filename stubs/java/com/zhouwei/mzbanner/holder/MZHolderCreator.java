// Stand-in for MZBanner's MZHolderCreator: gives MZBannerView one new holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
