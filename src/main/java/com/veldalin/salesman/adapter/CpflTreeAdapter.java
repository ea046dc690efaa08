/*
 * Supplies the row view for each node of a tree list, leaving tree building and expansion to
 * TreeListViewAdapter, which receives the list view, the beans and the default expand level. Each
 * row shows the node's icon, name and count, and a ViewHolder caches the child views for recycled
 * rows.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.tree.Node;
import com.veldalin.salesman.tree.TreeListViewAdapter;

import java.util.List;

public class CpflTreeAdapter<T> extends TreeListViewAdapter<T> {
	private final class ViewHolder
	{
		public ImageView imageView1;
		public TextView tv_name;
		public TextView tv_total;
		public TextView tv_code;
	}

	public CpflTreeAdapter(ListView mTree, Context context,
			List<T> fileBeans, int defaultExpandLevel)
					throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, fileBeans, defaultExpandLevel);
	}

	@Override
	public View getConvertView(Node node, int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Passing the parent with attach set to false applies the parent's layout parameters
			// without adding the row here; the list view adds it itself.
			convertView = mInflater.inflate(R.layout.system_tree_list_item,
					parent, false);
			holder = new ViewHolder();
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_total = (TextView) convertView
					.findViewById(R.id.tv_total);
			holder.tv_code = (TextView) convertView
					.findViewById(R.id.tv_code);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置内容
		if (node.getIcon() == -1) {
			holder.imageView1.setVisibility(View.INVISIBLE);
		}
		else {
			holder.imageView1.setVisibility(View.VISIBLE);
			holder.imageView1.setImageResource(node.getIcon());
		}
		holder.tv_name.setText(node.getName());	
		holder.tv_total.setText(node.getCount());

		return convertView;
	}
}
