/*
 * Shows a five-page onboarding pager, with a row of five dot indicators and a text label. onCreate
 * sets the layout, binds the annotated views, reads the default preferences and then builds the
 * pager, which opens on the page given in the viewpager_position extra. Each time the page
 * changes, onPageSelected stores the index in the static selectedPosition and restyles all five
 * dots so that the current one stands out. On the last page it hides the dots and the label
 * instead. onPageScrolled only tracks whether the pager has come to rest on the last page.
 */
package com.elbenia.mindworks.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.fragments.OnBoardFragment;
import com.elbenia.mindworks.util.MWUtil;

public class OnBoardActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "OnBoardActivity";
    /**
     * This flag is true while scroll callbacks report page 4; a callback that settles on that page
     * clears it (see onPageScrolled).
     */
    private boolean lastAppeared;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.activity_onboard_view_pager)
    ViewPager viewPager;
    @BindView(R.id.activity_onboard_iv_dot_1)
    ImageView ivDot1;
    @BindView(R.id.activity_onboard_iv_dot_2)
    ImageView ivDot2;
    @BindView(R.id.activity_onboard_iv_dot_3)
    ImageView ivDot3;
    @BindView(R.id.activity_onboard_iv_dot_4)
    ImageView ivDot4;
    @BindView(R.id.activity_onboard_iv_dot_5)
    ImageView ivDot5;
    /**
     * Because the field is static, it outlives this activity and other classes can read it; it
     * holds the index last passed to onPageSelected.
     */
    public static int selectedPosition=0;
    @BindView(R.id.activity_onboard_educational_profit_tv)
    TextView tv_educational_profit;

    /**
     * Each page is built on demand by passing its index to OnBoardFragment.newInstance.
     */
    class OnBoardAdapter extends FragmentStatePagerAdapter {
        public OnBoardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return OnBoardFragment.newInstance(pos);
        }

        @Override
        public int getCount() {
            // The count is fixed at five to match the five dot views and the case 4 branch of
            // onPageSelected, so changing it means updating both.
            return 5;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        // Binding has to come before initViews, which uses the bound pager and dot fields.
        ButterKnife.bind(this);
        initParameters();
        initViews();
    }

    void initViews() {
        // Before any page is selected, dot 1 gets 5 as the second argument and dots 2–4 get 1, the
        // same values onPageSelected uses for the active and inactive dots. Dot 5 is not styled
        // here.
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 5, ivDot1);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot2);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot3);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot4);
        Bundle bundle=getIntent().getExtras();
        int vp_pos=0;
        if (bundle!=null)
        {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this extra also
            // opens the first page.
            vp_pos=bundle.getInt("viewpager_position");
        }
        // With a limit of 4 and only five pages, every page stays attached whichever one is
        // showing.
        viewPager.setOffscreenPageLimit(4);
        // The listener is registered before setCurrentItem, so a jump to a start page other than 0
        // goes through onPageSelected and the dots follow it.
        viewPager.addOnPageChangeListener(this);
        OnBoardAdapter onBoardAdapter = new OnBoardAdapter(getSupportFragmentManager());
        viewPager.setAdapter(onBoardAdapter);
        viewPager.setCurrentItem(vp_pos);
    }

    void initParameters() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i(TAG, "position: " + position + ", positionOffset: " + positionOffset + ", positionOffsetPixels: " + positionOffsetPixels);
        // Worked trace: arriving on page 4 sets lastAppeared to true. The next callback at page 4
        // with zero offset clears it and returns early, and the one after that sets it true again,
        // so settled callbacks on page 4 alternate the flag.
        if (lastAppeared && position == 4 && positionOffset == 0 && positionOffsetPixels == 0) {
            lastAppeared = false;
            return;
        }
        if (position == 4) {
            lastAppeared = true;
        } else {
            lastAppeared = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // First every dot is reset to the inactive drawable, value 1 and visible, so only the
        // switch below decides which dot differs. Without this reset, the previous page's dot
        // would stay highlighted.
        selectedPosition = position;
        ivDot1.setBackgroundResource(R.drawable.dot_inactive);
        ivDot2.setBackgroundResource(R.drawable.dot_inactive);
        ivDot3.setBackgroundResource(R.drawable.dot_inactive);
        ivDot4.setBackgroundResource(R.drawable.dot_inactive);
        ivDot5.setBackgroundResource(R.drawable.dot_inactive);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot1);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot2);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot3);
        MWUtil.setCircularColor(getResources().getColor(R.color.black), 1, ivDot4);
        // Dot 5 is drawn white, unlike dots 1–4, and no case below marks it active.
        MWUtil.setCircularColor(getResources().getColor(R.color.white), 1, ivDot5);
        tv_educational_profit.setVisibility(View.VISIBLE);
        ivDot1.setVisibility(View.VISIBLE);
        ivDot2.setVisibility(View.VISIBLE);
        ivDot3.setVisibility(View.VISIBLE);
        ivDot4.setVisibility(View.VISIBLE);
        ivDot5.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                ivDot1.setBackgroundResource(R.drawable.dot_active);
                MWUtil.setCircularColor(getResources().getColor(R.color.black), 5, ivDot1);
                break;
            case 1:
                ivDot2.setBackgroundResource(R.drawable.dot_active);
                MWUtil.setCircularColor(getResources().getColor(R.color.black), 5, ivDot2);
                break;
            case 2:
                ivDot3.setBackgroundResource(R.drawable.dot_active);
                MWUtil.setCircularColor(getResources().getColor(R.color.black), 5, ivDot3);
                break;
            case 3:
                ivDot4.setBackgroundResource(R.drawable.dot_active);
                MWUtil.setCircularColor(getResources().getColor(R.color.black), 5, ivDot4);
                break;
            case 4:
                // On the last page the label and all five dots are hidden; the reset above makes
                // them visible again when the user swipes back.
                tv_educational_profit.setVisibility(View.GONE);
                ivDot1.setVisibility(View.GONE);
                ivDot2.setVisibility(View.GONE);
                ivDot3.setVisibility(View.GONE);
                ivDot4.setVisibility(View.GONE);
                ivDot5.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i(TAG, "state: " + state);
    }
}
