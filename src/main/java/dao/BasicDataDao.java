/*
 * Inserts and looks up entries of the plant dictionary table C_IPLANT_DD_T, using connections from
 * the pool that BaseDao builds. These are the same rows that BaseDao.queryDictionary checks.
 */
package dao;

import dao.dto.BasicDataDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class BasicDataDao extends BaseDao{
	
	public void save(BasicDataDTO pack) throws Exception{



		Connection conn = null;
		PreparedStatement pre = null;

		try{

			StringBuilder sb = new StringBuilder(200);

			
			// Taken once before the insert and stored as CRT_DT, next to the fixed creator admin.
			Timestamp timestamp = new Timestamp(new Date().getTime());  

			
			sb.append("insert into iplant1.C_IPLANT_DD_T(DICT_CD,DICT_IT,DICT_IT_NM,DICT_ORD,USE_YN,DICT_RM,CRT_ID,CRT_DT)");
			sb.append("values(?,?,?,?,?,?,?,?)");

			conn = BaseDao.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1,pack.getDictCdCode());			
			pre.setString(2,pack.getDictItCode());
			pre.setString(3,pack.getDictItName());
			pre.setInt(4,pack.getDictOrderNo());
			// USE_YN is Y when isUsed is "是" or "Y" and N for any other value, so "N" and "否" both
			// give N. A null isUsed throws NullPointerException, which the catch wraps, and no row
			// is written.
			pre.setString(5,(!pack.getIsUsed().equals("是") && !pack.getIsUsed().equals("Y")?"N":"Y"));
			pre.setString(6,pack.getDictRemark());
			pre.setString(7,"admin");
			pre.setTimestamp(8,timestamp);
			
			pre.execute();
		}catch (Exception e) {
			throw new Exception(e);
		}			
		finally{

			if(pre != null){	
				pre.close();
			}
			if(conn != null){	
				conn.close();
			}

		}
	}
	
	/**
	 * Returns a DTO that holds only the dictionary code and item of the matching row, or null if
	 * no row matches. With several matches, each row replaces the DTO, so the last one read is
	 * kept.
	 */
	public BasicDataDTO queryDaoByIdentity(String dictCD,String dictIt) throws Exception{

		BasicDataDTO dictModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from iplant1.C_IPLANT_DD_T mn ");
			sb.append("where mn.dict_cd = ? and mn.dict_it= ? ");
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, dictCD);
			stat.setString(2, dictIt);
			rs = stat.executeQuery();
			while (rs.next()) {
				dictModel = new BasicDataDTO();
				String rsDictCD = rs.getString("DICT_CD");
				String rsDictIT = rs.getString("DICT_IT");
				dictModel.setDictCdCode(rsDictCD);
				dictModel.setDictItCode(rsDictIT);

			}

		} catch (Exception e) {
			System.out.println("" + e);
			throw new Exception(e);

		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}

		}

		return dictModel;
		
	}
	
	
}
