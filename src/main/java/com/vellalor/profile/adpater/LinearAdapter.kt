/*
 * Lists a section's modules as text cells, each showing one module title. It binds one cell per
 * list entry. Each cell gets a click listener that only reports the click to the statistics
 * helper.
 */
package com.vellalor.profile.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.profile.R
import com.vellalor.profile.model.ProfileData
import com.tc.yjk.StatisticHelper

class LinearAdapter(
    data: List<ProfileData.ModuleListDTO>,
    mContext: Context
) : RecyclerView.Adapter<LinearAdapter.ViewHolder?>() {
    private val mContext: Context
    private val data: List<ProfileData.ModuleListDTO>

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.profile_item_right, parent, false)
        return ViewHolder(view)
    }

    /**
     * Indexing by position is in range because getItemCount reports data.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view: TextView = holder.itemView.findViewById<TextView>(R.id.tv_type)
        view.text = data[position].getModuleTitle()
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                StatisticHelper.viewOnClick(view)
            }
        })
    }

    private fun goOtherPage(position: Int) {
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The fields are declared without initialisers, so the constructor arguments are stored here.
     */
    init {
        this.data = data
        this.mContext = mContext
    }
}
