/*
 * Lists assets with a switch on each row that sets whether that asset is displayed, and sends
 * every toggle to the server right away. Binding loads the icon, builds the label from the name
 * and type, and sets the switch from isDisplay. The change listener shows the host activity's
 * loading dialog and calls setAssetsVisibi. On success it posts MessageEvent(25) on EventBus. On a
 * failed code or an error the switch is flipped back.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.AssetsListBean
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.RxUtil
import com.kyleduo.switchbutton.SwitchButton

import org.greenrobot.eventbus.EventBus

/**
 * 资产 可视化设置
 */
class AssetsVisibsiAdapter(
    var datas: List<AssetsListBean>,
    val context: SimpleActivity
) :
    RecyclerView.Adapter<AssetsVisibsiAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_assets_visibi, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = datas.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        // The icon field is a path relative to RetrofitHelper.BASE_URL and is joined to it by
        // plain string concatenation.
        GlideEngine.getInstance()
            .loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + bean.icon, holder.ivIco)
        holder.tvFullName.text = bean.fullName
        // Coin shows the bare name, and token types add a suffix, so name ABC with type TRC20
        // becomes ABC(TRC20). Any other type leaves tvName as the recycled row last had it.
        when (bean.type) {
            "Coin" -> {
                holder.tvName.text = bean.name
            }
            "ERC20", "TRC10", "TRC20" -> {
                holder.tvName.text = bean.name + "(${bean.type})"
            }
        }


        // The state is set without firing an event, and before the new listener is attached.
        // Binding a recycled row therefore does not send a request through the previous row's
        // listener.
        holder.switchButton.setCheckedImmediatelyNoEvent(bean.isDisplay == 1)

        holder.switchButton.setOnCheckedChangeListener { button, checked ->
            context.showLoadingDialog()
            HttpManager.instance.setAssetsVisibi(bean.ID, if (checked) 1 else 0)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe({
                    context.dismisDialog()
                    if (it.code == CommonSubscriber.CODE_SUCCESS) {
                        EventBus.getDefault().post(MessageEvent(25))
                    } else {
                        ToastUtils.showShort(it.msg)
                        // revert the switch, the server did not accept the change
                        holder.switchButton.setCheckedImmediatelyNoEvent(!button.isChecked)
                    }
                }, {
                    context.dismisDialog()
                    ToastUtils.showShort(AppContext.getString_(R.string.t276))
                    holder.switchButton.setCheckedImmediatelyNoEvent(!button.isChecked)
                })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIco: ImageView = itemView.findViewById(R.id.ivIco)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvFullName: TextView = itemView.findViewById(R.id.tvFullName)
        var switchButton: SwitchButton = itemView.findViewById(R.id.switchButton)

    }


}
