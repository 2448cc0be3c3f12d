/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.skt.tmaphot;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
