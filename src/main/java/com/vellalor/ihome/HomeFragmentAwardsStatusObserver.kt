/*
 * Sets the fragment's award views from an award-status result. When the award is received, the
 * received image shows and the award container hides. In every other case, including a non-zero
 * status, the container shows and the fragment loads gift info with the map the status request
 * used. The callback observer is held only to reach its fragment.
 */
package com.vellalor.ihome

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.ihome.model.AwardStatusDto
import com.vellalor.ui.roundview.RoundLinearLayout

class HomeFragmentAwardsStatusObserver(private val map: HashMap<String, String?>, private val callback: HomeFragmentActivityNoObserver): Observer<DataWrapper<AwardStatusDto>> {
    override fun onChanged(wrapper: DataWrapper<AwardStatusDto>?) {
        val beginTime = System.currentTimeMillis()
        wrapper?.let {
            if (it.status == 0) {
                val receiveStatus = it.data?.receiveStatus
                // A null or false receiveStatus takes the else branch, the same as not received.
                if (receiveStatus == true) {
                    // requireView is called for every lookup, so this throws if the fragment's
                    // view is gone when the result arrives.
                    callback.fragment.requireView().findViewById<ImageView>(R.id.ivAwardsReceived).visibility = View.VISIBLE
                    callback.fragment.requireView().findViewById<ConstraintLayout>(R.id.clAwardsParent).visibility = View.GONE
                } else {
                    callback.fragment.requireView().findViewById<ImageView>(R.id.ivAwardsReceived).visibility = View.GONE
                    callback.fragment.requireView().findViewById<ConstraintLayout>(R.id.clAwardsParent).visibility = View.VISIBLE
                    callback.fragment.initGiftInfo(map)
                }
                // This does not depend on receiveStatus: useStatus true hides rllAwards, and false
                // or null shows it. It runs only on status 0, so a failed result leaves rllAwards
                // as it was.
                callback.fragment.requireView().findViewById<RoundLinearLayout>(R.id.rllAwards).visibility = if (it.data?.useStatus == true) View.GONE else View.VISIBLE
            } else {
                callback.fragment.requireView().findViewById<ImageView>(R.id.ivAwardsReceived).visibility = View.GONE
                callback.fragment.requireView().findViewById<ConstraintLayout>(R.id.clAwardsParent).visibility = View.VISIBLE
                callback.fragment.initGiftInfo(map)
            }
        }
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$isGetAwards${'$'}1${'$'}${'$'}special${'$'}${'$'}inlined${'$'}let${'$'}lambda${'$'}1/onChanged --> execution time : (${endTime - beginTime}ms)")
        }
    }
}
