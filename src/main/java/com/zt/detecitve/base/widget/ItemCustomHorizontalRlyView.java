/*
 * Settings row: a RelativeLayout that inflates a fixed layout holding a title, a content text, a
 * trailing icon, a content icon and a description image, and configures them from XML attributes.
 * init reads the attributes once in the constructor and applies them to the child views. The
 * public setters change those same views afterwards, so a later setter call replaces the attribute
 * value. Sizes are kept in pixels and converted to sp only when applied to a TextView.
 */
package com.zt.detecitve.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.zt.detecitve.base.R;

public class ItemCustomHorizontalRlyView extends RelativeLayout {

    private TextView tvTitle, tvContent;
    private ImageView ivIcon, ivContent, iv_content_desc;
    private LinearLayout layoutClick;
    private OnClickListener listener;

    private String strTitle, strContent;
    private int titleColor, contentColor, ivIconSrc, contentIconSrc;
    private float titleSize, contentSize;
    private float ivIconWidth, ivIconHeight;
    private boolean titleVisiable, contentVisiable, ivIconVisiable, contentIconVisiable;

    private float density = 0;

    public ItemCustomHorizontalRlyView(Context context) {
        this(context, null);
    }

    public ItemCustomHorizontalRlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCustomHorizontalRlyView(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        density = Resources.getSystem().getDisplayMetrics().density;
        // Inflating with attachToRoot false and then calling addView adds the layout's root as a
        // child; the findViewById calls below can only find the children after this step.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_item_custom_horizontal_rly, this, false));

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        ivIcon = findViewById(R.id.ivIcon);
        ivContent = findViewById(R.id.ivContent);
        iv_content_desc = findViewById(R.id.iv_content_desc);
        layoutClick = findViewById(R.id.layoutClick);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemCustomHorizontalRlyView);

        strTitle = ta.getString(R.styleable.ItemCustomHorizontalRlyView_ichrv_title);
        strContent = ta.getString(R.styleable.ItemCustomHorizontalRlyView_ichrv_content);

        titleColor = ta.getColor(R.styleable.ItemCustomHorizontalRlyView_ichrv_title_textColor, ContextCompat.getColor(getContext(),R.color.text_default));
        contentColor = ta.getColor(R.styleable.ItemCustomHorizontalRlyView_ichrv_content_textColor, context.getResources().getColor(R.color.text_gray));
        // Sizes are read as pixels; the 16sp and 14sp defaults are converted to pixels here, so
        // both paths give a pixel value.
        titleSize = ta.getDimension(R.styleable.ItemCustomHorizontalRlyView_ichrv_title_textSize, SizeUtils.sp2px(16));
        contentSize = ta.getDimension(R.styleable.ItemCustomHorizontalRlyView_ichrv_content_textSize, SizeUtils.sp2px(14));

        titleVisiable = ta.getBoolean(R.styleable.ItemCustomHorizontalRlyView_ichrv_title_isVisible, true);
        contentVisiable = ta.getBoolean(R.styleable.ItemCustomHorizontalRlyView_ichrv_content_isVisible, true);

        ivIconWidth = ta.getDimension(R.styleable.ItemCustomHorizontalRlyView_ichrv_iv_icon_width, SizeUtils.dp2px(20));
        ivIconHeight = ta.getDimension(R.styleable.ItemCustomHorizontalRlyView_ichrv_iv_icon_height, SizeUtils.dp2px(20));
        ivIconVisiable = ta.getBoolean(R.styleable.ItemCustomHorizontalRlyView_ichrv_iv_icon_isVisible, true);
        // Unlike the other flags, the content icon stays hidden unless the attribute turns it on.
        contentIconVisiable = ta.getBoolean(R.styleable.ItemCustomHorizontalRlyView_ichrv_content_icon_isVisible, false);


        ivIconSrc = ta.getResourceId(R.styleable.ItemCustomHorizontalRlyView_ichrv_iv_icon_src, R.drawable.arrow_right);
        contentIconSrc = ta.getResourceId(R.styleable.ItemCustomHorizontalRlyView_ichrv_content_icon_src, R.drawable.arrow_right);

        tvTitle.setText(strTitle);
        tvContent.setText(strContent);

        tvTitle.setTextColor(titleColor);
        tvContent.setTextColor(contentColor);

        // Hidden texts use INVISIBLE, so they still take up their space in the row, while the
        // icons below use GONE and give it up.
        tvTitle.setVisibility(titleVisiable ? VISIBLE : INVISIBLE);
        tvContent.setVisibility(contentVisiable ? VISIBLE : INVISIBLE);
        // setTextSize(float) takes sp, so the pixel value is converted back: the 16sp default
        // becomes pixels through sp2px and returns to 16 through px2sp.
        tvTitle.setTextSize(SizeUtils.px2sp(titleSize));
        tvContent.setTextSize(SizeUtils.px2sp(contentSize));

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT values passed above are replaced by the attribute width and height,
        // 20dp each by default, cut to whole pixels; the left margin of 10 is in pixels, not dp.
        iconParams.width = (int) (ivIconWidth);
        iconParams.height = (int) (ivIconHeight);
        iconParams.leftMargin = 10;
        ivIcon.setLayoutParams(iconParams);

        ivIcon.setVisibility(ivIconVisiable ? VISIBLE : GONE);
        ivIcon.setImageResource(ivIconSrc);

        ivContent.setVisibility(contentIconVisiable ? VISIBLE : GONE);
        ivContent.setImageResource(contentIconSrc);
        // Recycling hands the TypedArray back for reuse, so every attribute read has to come
        // before this line.
        ta.recycle();
    }


    public void setTitle(String strTitle) {
        this.tvTitle.setText(strTitle);
    }

    public void setTitleSizes(float size) {
        this.tvTitle.setTextSize(SizeUtils.px2sp(size));
    }

    //使用id设置
    public void setTitleColors(int color) {
        this.tvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it straight
     * to the title.
     */
    public void setTitleVisiable(int visibility){
        tvTitle.setVisibility(visibility);
    }

    public void setContent(String strContent) {
        this.tvContent.setText(strContent);
    }

    public void setContentSizes(float size) {
        this.tvContent.setTextSize(SizeUtils.px2sp(size));
    }

    /**
     * Expects a color resource id, not a color value; it is resolved through the context.
     */
    public void setContentColors(int color) {
        this.tvContent.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setContentVisiable(int visibility){
        tvContent.setVisibility(visibility);
    }

    public void setIvIconVisiable(int visibility){
        ivIcon.setVisibility(visibility);
    }

    public void setContentIconVisiable(int visibility){
        ivContent.setVisibility(visibility);
    }

    public void setContentDescDrawable(Drawable drawable){
        // The description image is made visible on every call, before the drawable is set.
        iv_content_desc.setVisibility(VISIBLE);
        iv_content_desc.setImageDrawable(drawable);
    }

    /**
     * Returns the text currently shown, so a value from setContent replaces the attribute value;
     * with no content attribute it returns an empty string.
     */
    public String getContent(){
        return tvContent.getText().toString();
    }

}
