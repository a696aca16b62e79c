/*
 * Test-run listener that puts the device stand-ins in place before the first test starts the app.
 */
package com.valtato.browser.stubs

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class InstallDeviceParts : RunListener() {
    override fun testRunStarted(description: Description?) = DeviceKeyStore.install()
}
