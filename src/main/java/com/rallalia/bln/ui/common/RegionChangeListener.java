package com.rallalia.bln.ui.common;

/**
 * Type of AddressChooserActivity.regionChangeListener; nothing calls it.
 */
interface RegionChangeListener {
}
