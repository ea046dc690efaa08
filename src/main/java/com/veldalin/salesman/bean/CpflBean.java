/*
 * Carries one category row as a tree node. Annotations from the tree package tag which field is
 * the id, parent id, label, code, show flag and count. The bean itself only stores those values.
 */
package com.veldalin.salesman.bean;

import com.veldalin.salesman.tree.TreeNodeCode;
import com.veldalin.salesman.tree.TreeNodeCount;
import com.veldalin.salesman.tree.TreeNodeId;
import com.veldalin.salesman.tree.TreeNodeIsShow;
import com.veldalin.salesman.tree.TreeNodeLabel;
import com.veldalin.salesman.tree.TreeNodePid;

public class CpflBean {
	@TreeNodeId
	private int _id;
	@TreeNodePid
	private String parentId;
	@TreeNodeLabel
	private String name;
	@TreeNodeCode
	private String code;
	@TreeNodeIsShow
	private String IsShow;
	@TreeNodeCount
	private String count;

	/**
	 * The only constructor, so every instance needs all six values. The id is an int, while the
	 * parent id is stored as text.
	 */
	public CpflBean(int _id, String parentId, String name, String code,String IsShow, String count) {
		super();
		this._id = _id;
		this.parentId = parentId;
		this.name = name;
		this.code = code;
		this.IsShow = IsShow;
		this.count = count;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIsShow() {
		return IsShow;
	}

	/**
	 * The parameter is lower-case isShow, so this assignment reaches the capitalised IsShow field
	 * without needing this.
	 */
	public void setIsShow(String isShow) {
		IsShow = isShow;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
