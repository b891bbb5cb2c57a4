/*
 * Builds a reusable title bar by inflating my_toolbar into this Toolbar and then setting up the
 * inflated inner toolbar, back button, title, right icon and right text from XML attributes. The
 * constructors first read the attributes into fields, and then init() applies those fields to the
 * views it finds, so the fields must be filled before init runs. A click on the back button
 * finishes the hosting Activity. Clicks on the right icon and the right text go through one shared
 * listener to an optional ToolbarClickListener. The public setters and getters let callers change
 * visibility, colours, text and margins after construction.
 */
package com.torvetec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.common.R;
import com.torvetec.common.utlil.CommonUtils;

/**
 * 通用的toolbar
 */
public class MyToolbar extends Toolbar {

    public Context mContext;

    public boolean isRightTvVisible;
    public boolean isRightIvVisible;
    public boolean isLeftIvVisible;
    public boolean isIvArrowVisible;// 是否显示返回按钮

    /**
     * titleBgColor and rightTvColor hold color resource ids, not resolved colors; init converts
     * them with ContextCompat.getColor.
     */
    public int ivArrowRes;
    public int titleBgRes;
    public int rightTvColor;
    public int rightIvRes;
    public int titleBgColor;

    public String title;

    public ImageButton ib_back;
    /**
     * Inner Toolbar found in the inflated layout. The background setters act on it, not on this
     * view.
     */
    public Toolbar toolbar;
    public MarqueeTextView tvTitle;
    public ImageView iv_right;
    private RelativeLayout rlLeftContainer;
    private RelativeLayout rlRightContainer;
    private TextView tvRight;
    private View vDivider;
    private String rightTvText;
    private LinearLayout llContainer;
    /**
     * Flipped on every right-icon click and starts as true, so the first click reports false and
     * the second reports true.
     */
    private boolean isShowDefault = true;
    /**
     * Optional. When it is null, a right-icon click still flips isShowDefault but nothing is
     * notified.
     */
    private ToolbarClickListener mListener;

    public void setToolbarClickListener(ToolbarClickListener mListener) {
        this.mListener = mListener;
    }

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init() because init applies those fields to the views. Field
     * initializers such as clickListener have already run after super, so the listener exists when
     * init attaches it.
     */
    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        init();
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        mContext = context;
        // Any attribute missing from XML falls back to the default given below; for example, the
        // back arrow is shown and the bar background uses the white color resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        isRightTvVisible = ta.getBoolean(R.styleable.MyToolbar_toolbar_right_tv_visible, false);
        isRightIvVisible = ta.getBoolean(R.styleable.MyToolbar_toolbar_right_iv_visible, false);
        isLeftIvVisible = ta.getBoolean(R.styleable.MyToolbar_toolbar_left_iv_visible, false);
        isIvArrowVisible = ta.getBoolean(R.styleable.MyToolbar_toolbar_iv_arrow_visible, true);

        ivArrowRes = ta.getResourceId(R.styleable.MyToolbar_toolbar_iv_arrow_res, R.drawable.arrow_back_black);
        rightIvRes = ta.getResourceId(R.styleable.MyToolbar_toolbar_right_iv_res, R.drawable.bell_tag_black);
        titleBgColor = ta.getResourceId(R.styleable.MyToolbar_toolbar_title_bg_color, R.color.white);
        rightTvColor = ta.getResourceId(R.styleable.MyToolbar_toolbar_right_tv_color, R.color.theme_color);
        title = ta.getString(R.styleable.MyToolbar_toolbar_title_text);
        rightTvText = ta.getString(R.styleable.MyToolbar_toolbar_right_tv_text);
        // Recycled once every value has been copied into fields; the array must not be read after
        // this.
        ta.recycle();
    }


    private void init() {
        // Inflates with this view as the root, so every findViewById below finds children from
        // my_toolbar.
        inflate(getContext(), R.layout.my_toolbar, this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tvTitle = (MarqueeTextView) findViewById(R.id.tv_title);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        vDivider = findViewById(R.id.v_toolbar_divider);
        rlLeftContainer = (RelativeLayout) findViewById(R.id.rl_left_container);
        rlRightContainer = (RelativeLayout) findViewById(R.id.rl_right_container);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        // titleBgColor is a resource id, so it is resolved to a color value before it is applied.
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), titleBgColor));
        iv_right.setVisibility(isRightIvVisible ? VISIBLE : GONE);
        tvRight.setVisibility(isRightTvVisible ? VISIBLE : GONE);
        ib_back.setVisibility(isIvArrowVisible ? VISIBLE : GONE);

        ib_back.setImageResource(ivArrowRes);
        iv_right.setImageResource(rightIvRes);

        tvTitle.setText(title);
        tvRight.setText(rightTvText);
        tvRight.setTextColor(ContextCompat.getColor(mContext, rightTvColor));
        initListener();
    }

    private void initListener() {
        // Back always finishes the context, so this cast needs the view to be created with an
        // Activity context.
        ib_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });

        iv_right.setOnClickListener(clickListener);

        tvRight.setOnClickListener(clickListener);
    }

    /**
     * Shared by the right icon and the right text, and dispatches on the view id; clicks from any
     * other id are ignored.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_right) {
                isShowDefault = !isShowDefault;
                if (mListener != null) {
                    mListener.onRightIvClick(isShowDefault);
                }
            } else if (id == R.id.tv_right) {
                if (mListener != null) {
                    mListener.onRightTvClick();
                }
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 修改背景图片
     *
     * @param bgresId
     */
    public void setBgResource(int bgresId) {
        toolbar.setBackgroundResource(bgresId);
    }

    /**
     * 修改背景色
     *
     * @param color
     */
    public void setBgColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    /**
     * 设置titlebar的透明度
     *
     * @param alpha
     */
    public void setbgAlpha(int alpha) {
        // Alpha runs from 0 (transparent) to 255 (opaque) and applies to the current background
        // drawable. A background set later is a new drawable with its own alpha.
        toolbar.getBackground().setAlpha(alpha);
    }

    /**
     * 设置toolbar上边距
     *
     * @param top
     */
    public void setToolBarPaddingTop(int top) {
        // Left, right and bottom padding are reset to 0, not kept.
        toolbar.setPadding(0, top, 0, 0);
    }

    /**
     * 设置toolbar的windows
     *
     * @param fitSystemWindows
     */
    public void setToolbarFitSystemWindow(boolean fitSystemWindows) {
        toolbar.setFitsSystemWindows(fitSystemWindows);
    }

    /**
     * 获取titlebar的textview
     *
     * @return
     */
    public MarqueeTextView getTitleTextView() {
        return tvTitle;
    }

    /**
     * 获取titlebar的右边按钮
     *
     * @return
     */
    public ImageView getRightIv() {
        return this.iv_right;
    }

    /**
     * 设置返回键是否可见
     *
     * @param isVisible
     */
    public void setIbBackIsVisible(boolean isVisible) {
        // Same effect as setBackArrowIsVisible.
        ib_back.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightIvResouce(int resId) {
        iv_right.setImageResource(resId);
    }

    /**
     * 修改back
     *
     * @param isVisible
     */
    public void setBackArrowIsVisible(boolean isVisible) {
        ib_back.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置右边iv是否可见
     *
     * @param isVisible
     */
    public void setRightIvIsVisible(boolean isVisible) {
        iv_right.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置tv是否可见
     *
     * @param isVisible
     */
    public void setRightTvIsVisible(boolean isVisible) {
        tvRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置文字颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置文字大小
     *
     * @param size
     */
    public void setTitleTextSize(float size) {
        // The size is in pixels, not sp.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置文字内容
     *
     * @param title
     */
    public void setTitle(String title) {
        // Null or empty titles are ignored and the old text stays. Marquee is turned on only above
        // 10 characters (an 11-character title turns it on) and is never turned off here, so a
        // later short title keeps it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            if (title.length() > 10) {
                tvTitle.setMarqueeEnable(true);//字多时自动滚动
            }
        }
    }

    public ImageButton getIb_back() {
        return ib_back;
    }

    /**
     * 设置左边按钮图片
     *
     * @param res
     */
    public void setIbBackRes(int res) {
        ib_back.setImageResource(res);
    }

    public void setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space in the layout, unlike the GONE used by the other
        // visibility setters.
        this.vDivider.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 隐藏左边按钮
     */
    public void hideLeftLayout() {
        rlLeftContainer.setVisibility(GONE);
        // The cast requires the title's parent to be a LinearLayout. The margin comes from dp2px
        // with 15 and takes the place of the hidden left container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = CommonUtils.dp2px(mContext, 15);
    }

    public void setTitleBackgroudRes(int res) {
        tvTitle.setBackgroundResource(res);
    }

    public void setTitleBackgroudRes(Drawable background) {
        tvTitle.setBackground(background);
    }

    public void setRightTvTextColor(int res) {
        // Takes a color resource id, unlike setBgColor, which takes a resolved color.
        tvRight.setTextColor(ContextCompat.getColor(mContext, res));
    }

    public void setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public RelativeLayout getLeftContainer() {
        return rlLeftContainer;
    }

    public void setRightTvText(String text) {
        // Keeps the stored text in step with the view.
        this.rightTvText = text;
        this.tvRight.setText(text);
    }

    public LinearLayout getContainer() {
        return llContainer;
    }

    public void hideRightLayout() {
        rlRightContainer.setVisibility(GONE);
        // Mirrors hideLeftLayout for the right side, using the same 15 passed to dp2px for the
        // right margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.rightMargin = CommonUtils.dp2px(mContext, 15);
    }

    public void setTitleGravity(int gravity,int paddingLeft) {
        tvTitle.setGravity(gravity);
        // Only the left padding is kept; top, right and bottom become 0.
        tvTitle.setPadding(paddingLeft,0,0,0);
    }

    /**
     * Callbacks for the right icon, which receives the toggled state, and for the right text. Back
     * clicks are not reported here.
     */
    public interface ToolbarClickListener {
        void onRightIvClick(boolean showDefault);

        void onRightTvClick();
    }
}
