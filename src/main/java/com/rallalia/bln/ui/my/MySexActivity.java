/*
 * Lets the user pick male, female or private. The current choice arrives as the "sex" extra and is
 * shown by making only one check image visible. Each tap updates the marks at once. It then posts
 * custId and the numeric code to the change-info endpoint, and sexText is set to the matching
 * label for SexSaveCallback.
 */
package com.rallalia.bln.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_sex)
public class MySexActivity extends BaseActivity {

    private AppContext appContext;

    @ViewInject(R.id.title)
    private TitleView titleView;

    @ViewInject(R.id.my_sex_img_male)
    private ImageView maleView;

    @ViewInject(R.id.my_sex_img_fmale)
    private ImageView femaleView;

    @ViewInject(R.id.my_sex_img_secret)
    private ImageView secretView;

    /**
     * Package-private label for the last choice passed to saveSex: "男" for 0, "女" for 1, "保密" for
     * 2.
     */
    String sexText = "保密";

    private void initTitle() {
        titleView.setTitle("性别");
        titleView.init();
        titleView.setLeftButton(new SexBackClickListener(this));
    }

    private void showSex(int sex){
        // Only 0, 1 and 2 change the marks; any other value leaves them as laid out.
        if (sex==1){
            maleView.setVisibility(View.GONE);
            femaleView.setVisibility(View.VISIBLE);
            secretView.setVisibility(View.GONE);
        }else if (sex==0){
            maleView.setVisibility(View.VISIBLE);
            femaleView.setVisibility(View.GONE);
            secretView.setVisibility(View.GONE);
        }else if (sex==2){
            maleView.setVisibility(View.GONE);
            femaleView.setVisibility(View.GONE);
            secretView.setVisibility(View.VISIBLE);
        }
    }

    private void initSex(){
        Intent it = getIntent();
        // A missing extra defaults to 0, so the male mark is shown.
        int sex = it.getIntExtra("sex",0);

        showSex(sex);
    }

    @Event(value = R.id.my_sex_male)
    private void OnMaleClick(View v){
        // The mark changes before the request is sent, so it shows the new choice even if saving
        // fails.
        showSex(0);
        saveSex(0);
    }

    @Event(value = R.id.my_sex_fmale)
    private void OnFmaleClick(View v){
        showSex(1);
        saveSex(1);
    }

    @Event(value = R.id.my_sex_secret)
    private void OnSecretClick(View v){
        showSex(2);
        saveSex(2);
    }

    private void saveSex(int sex){
        // Set before posting, so the label is already updated when SexSaveCallback receives this
        // activity.
        sexText = "保密";
        if(sex==0){
            sexText = "男";
        }else if (sex==1){
            sexText = "女";
        }

        Map<String, Object> postParams = new HashMap<>();
        // The id comes from the login info and goes with the numeric code, 0, 1 or 2, not the
        // label.
        postParams.put("custId", appContext.getLoginInfo(this).getUid());
        postParams.put("sex", sex);

        ApiCalls.postChangeInfo("http://api.example:9080/app_api/api/c/cust/changeinfo", postParams, this,
                new SexSaveCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplication();
        // The title is set up before initSex.
        initTitle();
        initSex();
    }
}
