/*
 * Receives the reply to the comment-list request that ProductEvaluationActivity.loadComments
 * posts. Both handlers have empty bodies, so neither success nor failure changes the screen.
 */
package com.rallalia.bln.ui.product;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;

class EvaluationDataCallback
    implements ResultListener
{
    final ProductEvaluationActivity activity;

    @Override
    public void onFailure(Throwable e)
    {
    }

    @Override
    public void onSuccess(ApiResponse response)
    {
    }

    EvaluationDataCallback(ProductEvaluationActivity activity)
    {
        this.activity = activity;
    }
}
