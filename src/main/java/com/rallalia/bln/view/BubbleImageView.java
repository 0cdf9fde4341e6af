/*
 * Image view whose shape comes from ShaderImageView, with a BubbleShader supplying the bubble
 * outline through createShaderFactory.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallalia.bln.view.shader.BubbleShader;
import com.rallalia.bln.view.shader.ShaderFactory;

/**
 * 泡泡控件
 */
public class BubbleImageView extends ShaderImageView {

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	/**
	 * Called by ShaderImageView to obtain its shader; returns a new BubbleShader on each call.
	 */
	@Override
	public ShaderFactory createShaderFactory() {
		return new BubbleShader();
	}
}
