package com.selrolin.morbreeze.mine;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mine tests: on Robolectric, each leaving a fresh event bus to the tests after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class MineTest {

    @After
    public void leaveAFreshBus() throws Exception {
        MineApp.newBus();
    }
}
