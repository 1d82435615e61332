package com.selrolin.morbreeze.mine;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mine tests: on Robolectric, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class MineTest {
}
