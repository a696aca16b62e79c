/*
 * Orders devices by ts, newest first, by comparing b before a.
 */
package com.valtato.browser.sync

internal class RemoteDeviceTsDescComparator : Comparator<RemoteDevice> {
    override fun compare(a: RemoteDevice, b: RemoteDevice) = compareValues(b.ts, a.ts)
}
