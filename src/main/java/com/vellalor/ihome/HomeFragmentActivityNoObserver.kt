/*
 * Reacts to an activity-number result by asking the fragment's view model for that activity's
 * award status, then observes the reply with a HomeFragmentAwardsStatusObserver tied to the
 * fragment's lifecycle. Any call slower than 500 ms prints a timing line.
 */
package com.vellalor.ihome

import androidx.lifecycle.Observer
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.ihome.model.ActivityNoDto

class HomeFragmentActivityNoObserver(val fragment: HomeFragment) : Observer<DataWrapper<ActivityNoDto>> {
    override fun onChanged(wrapper: DataWrapper<ActivityNoDto>?) {
        val beginTime = System.currentTimeMillis()
        wrapper?.let {
            // Only status 0 starts the lookup. Other statuses and a null wrapper do nothing beyond
            // the timing check.
            if (it.status == 0) {
                val map = HashMap<String, String?>()
                // A null data or activityNo is stored as null. The same map goes to both the
                // request and the award observer.
                map["activityNo"] = it.data?.activityNo
                fragment.mViewModel.getAwardsStatus(map).observe(
                    fragment, HomeFragmentAwardsStatusObserver(map, this)
                )
            }
        }
        val endTime = System.currentTimeMillis()
        if (endTime - beginTime > 500){
            println("com/vellalor/ihome/HomeFragment\$isGetAwards${'$'}1/onChanged --> execution time : (${endTime - beginTime}ms)")
        }
    }

}
