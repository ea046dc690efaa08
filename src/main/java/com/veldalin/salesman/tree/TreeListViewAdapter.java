/*
 * Turns a list of beans into Nodes by reading their annotated String fields through reflection. It
 * then links each Node to the Node whose code equals its pid and walks the roots depth-first into
 * mAllNodes, which is the full, fixed order. mNodes is the visible subset of mAllNodes and the
 * only list the ListView sees. A click toggles a non-leaf node and rebuilds mNodes. Subclasses
 * build each row's view, and getView adds the indentation and selection background.
 */
package com.veldalin.salesman.tree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of annotated beans as a tree in a ListView: nodes are read from the fields marked
 * with the tree annotations, linked child.pid = parent.code, and a click expands or collapses.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);
	}

	/** 每一级的缩进 (px) */
	private static final int INDENT = 30;
	/**
	 * Background of the row whose node is mSelectNode.
	 */
	private static final int SELECT_COLOR = Color.rgb(0xCC, 0xE5, 0xFF);

	protected LayoutInflater mInflater;
	/** 全部节点, 按深度优先排序 */
	private List<Node> mAllNodes = new ArrayList<Node>();
	/** 当前显示的节点 */
	private List<Node> mNodes = new ArrayList<Node>();
	/**
	 * Held by reference rather than by position, so the highlight stays on the same node when rows
	 * above it expand or collapse.
	 */
	private Node mSelectNode;
	private OnTreeNodeClickListener onTreeNodeClickListener;

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas,
			int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
		mInflater = LayoutInflater.from(context);
		List<Node> nodes = new ArrayList<Node>();
		for (T t : datas) {
			nodes.add(toNode(t));
		}
		// 按 code 找上级
		for (Node n : nodes) {
			// O(n²) search in which the first node whose code matches wins. The m != n check stops
			// a node with pid equal to its own code from becoming its own parent. Nodes whose pid
			// is null or matches no code stay roots.
			for (Node m : nodes) {
				if (m != n && n.getPid() != null && n.getPid().equals(m.getCode())) {
					n.setParent(m);
					m.getChildren().add(n);
					break;
				}
			}
		}
		// Roots are added in input order, each followed by its entire subtree.
		for (Node n : nodes) {
			if (n.getParent() == null) {
				addNode(n, defaultExpandLevel);
			}
		}
		filterVisible();

		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts visible rows only, so it indexes mNodes, not mAllNodes.
				Node node = mNodes.get(position);
				// 先回调 (节点还是点击前的状态), 再展开或收起
				onTreeNodeClickListener.onClick(node, position);
				// Leaves have no state to toggle, so clicking one only notifies the listener.
				if (!node.isLeaf()) {
					node.setExpand(!node.isExpand());
					filterVisible();
					notifyDataSetChanged();
				}
			}
		});
	}

	private Node toNode(T t) throws IllegalAccessException {
		String pid = null, code = null, name = null, count = null;
		// Only fields declared on the bean's own runtime class are scanned, not inherited ones. If
		// several fields carry the same annotation, the last one in the returned order wins. A
		// missing annotation leaves that value null, and an annotated field that is not a String
		// throws ClassCastException.
		for (Field f : t.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			if (f.getAnnotation(TreeNodePid.class) != null) {
				pid = (String) f.get(t);
			} else if (f.getAnnotation(TreeNodeCode.class) != null) {
				code = (String) f.get(t);
			} else if (f.getAnnotation(TreeNodeLabel.class) != null) {
				name = (String) f.get(t);
			} else if (f.getAnnotation(TreeNodeCount.class) != null) {
				count = (String) f.get(t);
			}
		}
		return new Node(pid, code, name, count);
	}

	/**
	 * 深度优先加入 mAllNodes, 层级小于 defaultExpandLevel 的节点展开
	 */
	private void addNode(Node node, int defaultExpandLevel) {
		// For example, with defaultExpandLevel 1 the roots (level 0) start expanded and everything
		// deeper starts collapsed, so roots and their direct children are shown. With 0, only
		// roots are shown.
		node.setExpand(node.getLevel() < defaultExpandLevel);
		mAllNodes.add(node);
		for (Node child : node.getChildren()) {
			addNode(child, defaultExpandLevel);
		}
	}

	/**
	 * Filters mAllNodes instead of re-walking the tree, which keeps the depth-first order so each
	 * child row follows its parent.
	 */
	private void filterVisible() {
		mNodes.clear();
		for (Node n : mAllNodes) {
			if (n.isVisible()) {
				mNodes.add(n);
			}
		}
	}

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	/**
	 * 记住 position 处的节点, 该行高亮显示
	 */
	public void setSelectItem(int position) {
		mSelectNode = mNodes.get(position);
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the visible position, so it changes whenever rows expand or collapse above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// For example, a level-2 node gets 2 × 30 = 60 px of left padding.
		convertView.setPadding(node.getLevel() * INDENT, 3, 3, 3);
		// Unselected rows are set transparent explicitly, because a recycled convertView may still
		// carry the highlight of the row it showed before.
		convertView.setBackgroundColor(node == mSelectNode ? SELECT_COLOR : Color.TRANSPARENT);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
