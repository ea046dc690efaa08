/*
 * Holds one tree row's text fields plus the parent link, child list and expand flag that
 * TreeListViewAdapter fills in. Level, visibility and icon are not stored: each call computes them
 * by walking up the parent chain, so they reflect a parent's expand state as soon as it changes.
 */
package com.veldalin.salesman.tree;

import com.veldalin.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree built by {@link TreeListViewAdapter}. A node's parent is the node whose
 * code equals its pid.
 */
public class Node {

	private String pid;
	private String code;
	private String name;
	private String count;
	private boolean isExpand = false;
	private Node parent;
	/**
	 * Filled only by the adapter's linking pass, in input order, which also sets the display order
	 * of siblings.
	 */
	private List<Node> children = new ArrayList<Node>();

	public Node(String pid, String code, String name, String count) {
		this.pid = pid;
		this.code = code;
		this.name = name;
		this.count = count;
	}

	public String getPid() {
		return pid;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * 层级, 根节点为 0
	 */
	public int getLevel() {
		// Recursive walk to the root, so the cost grows with depth. For example, a root returns 0,
		// its child returns 1 and that child's child returns 2.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	/**
	 * 所有上级都展开时才显示
	 */
	public boolean isVisible() {
		// A root is always visible. A deeper node needs every ancestor expanded, so collapsing one
		// node hides its whole subtree without touching the subtree's own flags.
		return parent == null || (parent.isExpand() && parent.isVisible());
	}

	/**
	 * 叶子节点无图标 (-1), 否则为展开/收起图标
	 */
	public int getIcon() {
		if (isLeaf()) {
			return -1;
		}
		return isExpand ? R.drawable.tree_ex : R.drawable.tree_ec;
	}
}
