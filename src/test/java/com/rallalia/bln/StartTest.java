package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void appStartsToMainActivityWithFourTabs() {
        MainActivity main = TestSupport.startApp();
        TestSupport.printScreen(main);
        // Tab 0 is the one MainActivity shows after start-up, and its radio button carries the
        // label checked next.
        assertEquals(0, main.tabHost.getCurrentTab());
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.tab_rb_home)).getText().toString());
        // The fragment for the first tab is looked up under the tag "0". A null here would fail
        // with a NullPointerException rather than an assertion.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isAdded());
    }

    @Test
    public void tabPressSwitchesTheTab() {
        MainActivity main = TestSupport.startApp();
        ((RadioButton) main.findViewById(R.id.tab_rb_shoppingcart)).setChecked(true);
        // Checking the radio button changes nothing until the main looper runs, so settle comes
        // before the tab index is read.
        TestSupport.settle();
        assertEquals(2, main.tabHost.getCurrentTab());
        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        TestSupport.settle();
        assertEquals(3, main.tabHost.getCurrentTab());
    }

    @Test
    public void backPressedTwiceExits() {
        // The pid is fixed so that Process.myPid and ShadowProcess.wasKilled agree on which
        // process the second press must kill.
        ShadowProcess.setPid(4242);
        MainActivity main = TestSupport.startApp();
        // The first press is consumed: it only shows the toast and leaves the process alive. The
        // second press, sent straight after with no idling between, kills it.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", TestSupport.lastToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
