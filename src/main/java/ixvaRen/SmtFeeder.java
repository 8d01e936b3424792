/*
 * Serializable bean of seventeen instance fields for one record, with plain getters and setters
 * and no logic. Four counters (use_num, fd_cycle, crite_num, print_num) are boxed Integers, so
 * comparing or incrementing them is left to callers; unlike PositMaterial, ProductBom, StackPoist
 * and Stencle, there is no crt_dt field.
 */
package ixvaRen;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * description: 料带实体类
 */
public class SmtFeeder implements Serializable {

	/**
	 * Fixed value, so changing the fields alone does not break reading of stored instances.
	 */
	private static final long serialVersionUID = 1L;
	
	private String fct_cd ;  //工厂代码
	private String fd_lb;   //物料标签
	private String fd_chip_id;   //料号
	private String fd_cd;   //飞达编码
	private String fd_nm;   //feeder名称
	private String fd_st;   //feeder状态
	private String fd_ty;   //feeder类型
	/**
	 * setUse_num(getUse_num() + 1) throws NullPointerException while this is still null.
	 */
	private Integer use_num;   //已经使用次数
	/**
	 * Nothing here checks that use_num stays at or below this value, or that crite_num lies
	 * between them.
	 */
	private Integer fd_cycle;   //包装的wafer容量(寿命)
	private Integer crite_num;   //警戒值
	/**
	 * The setter keeps the caller's Date object, so later changes to it show through the getter.
	 */
	private Date last_mt_dt;   //上次保养日期
	private String use_yn;   //删除YN
	private String mo;   //生产订单
	private String crt_id;   //创建人 
	private String feed_pw;   //  位置
	/**
	 * Another nullable counter, with the same unboxing caveat as use_num.
	 */
	private Integer print_num;   // feeder打印编码标签次数
	private String detail;   //历史备注

	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getFct_cd() {
		return fct_cd;
	}
	public void setFct_cd(String fct_cd) {
		this.fct_cd = fct_cd;
	}
	public String getFd_lb() {
		return fd_lb;
	}
	public void setFd_lb(String fd_lb) {
		this.fd_lb = fd_lb;
	}
	public String getFd_chip_id() {
		return fd_chip_id;
	}
	public void setFd_chip_id(String fd_chip_id) {
		this.fd_chip_id = fd_chip_id;
	}
	public String getFd_cd() {
		return fd_cd;
	}
	public void setFd_cd(String fd_cd) {
		this.fd_cd = fd_cd;
	}
	public String getFd_nm() {
		return fd_nm;
	}
	public void setFd_nm(String fd_nm) {
		this.fd_nm = fd_nm;
	}
	public String getFd_st() {
		return fd_st;
	}
	public void setFd_st(String fd_st) {
		this.fd_st = fd_st;
	}
	public String getFd_ty() {
		return fd_ty;
	}
	public void setFd_ty(String fd_ty) {
		this.fd_ty = fd_ty;
	}
	public Integer getUse_num() {
		return use_num;
	}
	public void setUse_num(Integer use_num) {
		this.use_num = use_num;
	}
	public Integer getFd_cycle() {
		return fd_cycle;
	}
	public void setFd_cycle(Integer fd_cycle) {
		this.fd_cycle = fd_cycle;
	}
	public Integer getCrite_num() {
		return crite_num;
	}
	public void setCrite_num(Integer crite_num) {
		this.crite_num = crite_num;
	}
	public Date getLast_mt_dt() {
		return last_mt_dt;
	}
	public void setLast_mt_dt(Date last_mt_dt) {
		this.last_mt_dt = last_mt_dt;
	}
	public String getUse_yn() {
		return use_yn;
	}
	public void setUse_yn(String use_yn) {
		this.use_yn = use_yn;
	}
	public String getMo() {
		return mo;
	}
	public void setMo(String mo) {
		this.mo = mo;
	}
	public String getCrt_id() {
		return crt_id;
	}
	public void setCrt_id(String crt_id) {
		this.crt_id = crt_id;
	}
	public String getFeed_pw() {
		return feed_pw;
	}
	public void setFeed_pw(String feed_pw) {
		this.feed_pw = feed_pw;
	}
	public Integer getPrint_num() {
		return print_num;
	}
	public void setPrint_num(Integer print_num) {
		this.print_num = print_num;
	}

}
