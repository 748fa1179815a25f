/*
 * Checks the startup chain. The manifest's application is MyApplication, and "sdk init=true" is
 * expected under cgxdemo. The launcher resolves to AppActivity, which registers itself as
 * DeviceUuidFactory.context. A script from runJavascript reaches the bridge log at once, because
 * the stub runs GL tasks inline.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void appStartsAndJoinsTheBridgeToTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(messages("cgxdemo").contains("sdk init=true"));
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        assertSame(activity, DeviceUuidFactory.context);

        activity.runJavascript("cc.log('hello')");
        assertEquals("cc.log('hello')", scripts().get(0));
    }
}
