package com.skt.tmaphot.navigator

/**
 * 여권 카메라 뷰 interface
 */
interface PassPortCameraNavigator {
}
