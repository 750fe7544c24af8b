/*
 * Binds integral-ranking entries to list rows. The adapter makes one RankingViewHolder per row
 * from an inflated item binding and, on bind, passes the entry at that position to the holder. The
 * holder shows a medal image for the top ranks or the rank as text otherwise, then fills name,
 * avatar, score and reward.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.ui.binding.ItemRankingListBinding
import com.alvaza.chatroom.app.bean.IntegralRankingBean
import com.citypackage.townsman.app.R
import com.bumptech.glide.Glide

class RankingAdapter : BaseRecyclerAdapter<RecyclerView.ViewHolder, IntegralRankingBean>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past the end of items are skipped, so the row keeps whatever it showed
        // before.
        if (items.size > position) {
            val bean = items[position]
            if (holder is RankingViewHolder) {
                holder.bind(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemRankingBinding = ItemRankingListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingViewHolder(itemRankingBinding)
    }

    class RankingViewHolder(viewBinding: ItemRankingListBinding) :
        BaseViewHolder<ItemRankingListBinding>(viewBinding) {
        fun bind(data: IntegralRankingBean) {
            binding.apply {
                try {
                    // A null user_ranking counts as rank 1. A string that is not a whole number
                    // makes toInt throw, and the catch below then shows it as text.
                    val rank = data.user_ranking?.toInt() ?: 1
                    if (rank < 4) {
                        this.imageRanking.visibility = View.VISIBLE
                        this.rankingDescribe.visibility = View.GONE
                        // Any rank under 4 lands here: 1 and 2 get their own drawables, and every
                        // other such value, e.g. 3 or 0, gets the third-place one.
                        val drawableId = when (rank) {
                            1 -> R.drawable.ic_ranking_list_top
                            2 -> R.drawable.ic_ranking_list_second
                            else -> R.drawable.ic_ranking_list_third
                        }
                        this.imageRanking.setBackgroundResource(drawableId)
                    } else {
                        this.imageRanking.visibility = View.GONE
                        this.rankingDescribe.visibility = View.VISIBLE
                        // From rank 4 up the raw string is shown unchanged, e.g. "12".
                        this.rankingDescribe.text = data.user_ranking
                    }
                } catch (e: Exception) {
                    // Uses the same layout as the rank-4-and-up branch, so an unparseable rank is
                    // still shown as it was given.
                    this.imageRanking.visibility = View.GONE
                    this.rankingDescribe.visibility = View.VISIBLE
                    this.rankingDescribe.text = data.user_ranking
                }
                this.usrName.text = data.user_name
                // The avatar is cropped to a circle, and the same fallback image covers both
                // loading and load failure.
                Glide.with(userAvatar).load(data.user_avatar).circleCrop()
                    .placeholder(R.drawable.ic_replace_image)
                    .error(R.drawable.ic_replace_image)
                    .into(userAvatar)
                this.integral.text = data.user_score.toString()
                this.award.text = data.user_reward.toString()
            }
        }
    }
}
