package com.quararen.permission

import android.app.Activity

/** Runtime permissions of one activity. */
class PermissionHelper(val activity: Activity)
