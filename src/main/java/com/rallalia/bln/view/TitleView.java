/*
 * Builds an orange header bar in code. From left to right it holds a 48dp back button, a title
 * that takes all the remaining width, a 48dp image button and a text button. The back button
 * starts INVISIBLE, and the image and text buttons start GONE. Callers set the title, make the
 * wanted buttons visible and attach click listeners in separate calls. setAllBackGround swaps the
 * back icon, the bar background and the title colour in one go.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;

/**
 * Header bar: back button, title, a right text button and an image button; the buttons are hidden
 * until shown.
 */
public class TitleView extends LinearLayout {
    private ImageButton backButton;
    private TextView titleText;
    private TextView rightButton;
    private ImageButton imageButton;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xFF, 0x7A, 0x00));
        // 48dp converted to pixels, for example 96 px at density 2. It sizes both image buttons,
        // and a quarter of it (24 px) pads the text button on each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        backButton = new ImageButton(context);
        backButton.setImageResource(R.drawable.ico_back);
        // INVISIBLE keeps the back button's slot in the layout, so the title does not move when
        // the button is shown later.
        backButton.setVisibility(View.INVISIBLE);
        addView(backButton, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title fill whatever the buttons leave, and its centred
        // gravity centres the text within that span.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imageButton = new ImageButton(context);
        // GONE takes no space, so the right end of the bar is empty until showImageButton is
        // called.
        imageButton.setVisibility(View.GONE);
        addView(imageButton, new LayoutParams(size, size));
        rightButton = new TextView(context);
        // The text button defaults to this label, and no setter for its text is offered here.
        rightButton.setText("确定");
        rightButton.setTextColor(Color.WHITE);
        rightButton.setPadding(size / 4, 0, size / 4, 0);
        rightButton.setVisibility(View.GONE);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void showLeftButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * init, initButtons, initTitleBar, applyStyle, applyTheme and applyBackground all do only
     * this: make the back button visible. None of them attaches a listener or changes colours.
     */
    public void init() {
        showLeftButton();
    }

    public void initButtons() {
        showLeftButton();
    }

    public void initTitleBar() {
        showLeftButton();
    }

    public void applyStyle() {
        showLeftButton();
    }

    public void applyTheme() {
        showLeftButton();
    }

    public void applyBackground() {
        showLeftButton();
    }

    /**
     * Setting a listener does not make the back button visible; one of the show methods must also
     * be called.
     */
    public void setLeftButton(OnBackClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Like setImageButton, this only attaches the listener; the button stays GONE until its show
     * method runs.
     */
    public void setRightButton(OnActionClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setImageButton(OnActionClickListener listener) {
        imageButton.setOnClickListener(listener);
    }

    public void showImageButton() {
        imageButton.setVisibility(View.VISIBLE);
    }

    /**
     * The image button has no drawable until this is called, so call it before showImageButton.
     */
    public void setImageButtonImg(int drawableRes) {
        imageButton.setImageResource(drawableRes);
    }

    /**
     * Replaces the orange colour set in the constructor with barBackground, and replaces the
     * default back icon.
     */
    public void setAllBackGround(Drawable backIcon, Drawable barBackground, int titleColor) {
        backButton.setImageDrawable(backIcon);
        setBackgroundDrawable(barBackground);
        titleText.setTextColor(titleColor);
    }
}
