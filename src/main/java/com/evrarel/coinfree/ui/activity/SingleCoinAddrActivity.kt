/*
 * Hosts one AddressListFragment for the chain named in the "CHAIN_NAME" extra. The name becomes a
 * "pos" argument, sent with "isFromTrans" set to true. The same name also fills the t249 title.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle

import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.fragment.AddressListFragment

import kotlinx.android.synthetic.main.act_single_coinaddr.*

class SingleCoinAddrActivity : SimpleActivity() {
    var chainName = ""
    var pos = 0

    override fun initEventAndData() {
        chainName = intent.extras?.getString("CHAIN_NAME") ?: ""
        // "Bitcoin" gives 1 and "Tron" gives 2; any other name, including the empty default when
        // the extra is missing, keeps 0.
        when (chainName) {
            "Bitcoin" -> pos = 1
            "Tron" -> pos = 2
        }
        val fragment = AddressListFragment()
        val bundle = Bundle()
        bundle.putInt("pos", pos)
        bundle.putBoolean("isFromTrans", true)
        fragment.arguments = bundle
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.fragment, fragment)
        transaction.commit()
        transaction.show(fragment)
        iv_back.setOnClickListener { finishActivity() }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t249, chainName)
    }

    override fun getLayout(): Int {
        return R.layout.act_single_coinaddr
    }
}
