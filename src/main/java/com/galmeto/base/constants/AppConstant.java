/*
 * Integer constants for live room types; 0 is named outLiveRoom.
 */
package com.galmeto.base.constants;

public interface AppConstant {
    interface LiveRoomType {
        int outLiveRoom = 0;
    }
}
