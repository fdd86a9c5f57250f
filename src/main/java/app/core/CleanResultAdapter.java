package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lorvono.space.AceTrashCleanActivity;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceCamouflageActivity;

import java.util.ArrayList;
import java.util.List;

// 清理结果页的推荐卡片: 每项显示说明文字, 点击打开对应功能 (fileanalyze 分析存储, 伪装卡片查伪装文件, app:// 应用列表, 其余清理垃圾)
public final class CleanResultAdapter extends RecyclerView.Adapter<CleanResultAdapter.CardHolder> {

    public final Context context;

    public List items = new ArrayList();

    public CleanResultAdapter(Context context) {
        this.context = context;
    }

    public void load() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshAt(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        CleanItem item = (CleanItem) items.get(position);
        holder.text.setText(item.summary);
        holder.itemView.setOnClickListener(v -> {
            if ("fileanalyze".equals(item.tag)) {
                context.startActivity(AceAnalyzeActivity.createIntent(context, "from_result_card"));
            } else if (PathUtils.isCamouflagePicturePath(item.tag) || PathUtils.isCamouflageVideoPath(item.tag)) {
                AceCamouflageActivity.start(context, item.tag);
            } else if (PathUtils.isAppPath(item.tag)) {
                context.startActivity(new Intent(context, MainActivity.class).putExtra("action", "show_app"));
            } else {
                AceTrashCleanActivity.launchFrom(context, "from_result_card");
            }
        });
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public CardHolder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(android.R.id.text1);
        }
    }
}
