package com.garsatia.core.util

import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy

/** Runs the work as expedited where the platform has expedited jobs (API 31+). */
fun OneTimeWorkRequest.Builder.shouldExpeditedBeSet(): OneTimeWorkRequest.Builder =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
    } else this
