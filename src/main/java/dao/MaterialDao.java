/*
 * Inserts material master rows into iplant1.C_IPLANT_M3_T, the same table MaterialDataDao.save
 * fills with a different column set, and checks whether a material ID exists there. save binds
 * every value as a string, stock figures and expiration included, and queryDtoByIdentity only
 * answers presence. Each method manages its own connection and statement, closing them in finally,
 * so no state carries over between calls.
 */
package dao;

import dao.dto.MaterialDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 物料操作
 */

public class MaterialDao extends BaseDao {
    /**
     * Inserts one row with 17 values; the column list, the placeholder count and the bind indexes
     * must stay in step. A failure is printed and the original exception is rethrown unwrapped, so
     * callers see the SQL exception type directly.
     */
    public void save(MaterialDTO pack) throws Exception {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        try {
            StringBuilder sb = new StringBuilder();
            Timestamp timestamp = new Timestamp(new Date().getTime());
            sb.append("insert into iplant1.C_IPLANT_M3_T(" +
                    "MATERIAL_ID,MATERIAL_NAME,GRP_ID,GRP_NAME,UNIT_ID,UNIT_NAME,LABEL_TYPE,MAX_STOCK," +
                    "MIN_STOCK,SAFTY_STOCK,STORE_ID,EXPIRATION_DT,SPEC_MODEL,COLOR,MEMO,CRT_ID,CRT_DT)");
            sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            connection = getDataSource().getConnection();
            preparedStatement = connection.prepareStatement(sb.toString());
            preparedStatement.setString(1,pack.getMaterialID());
            preparedStatement.setString(2,pack.getMaterialName());
            preparedStatement.setString(3,pack.getMaterialGroupID());
            preparedStatement.setString(4,pack.getMaterialGroupName());
            preparedStatement.setString(5,pack.getMinUnitID());
            preparedStatement.setString(6,pack.getMinUnitName());
            // controlType is stored in LABEL_TYPE, recommendStore in STORE_ID and safeDate in
            // EXPIRATION_DT, so the DTO names do not mirror the columns.
            preparedStatement.setString(7,pack.getControlType());
            preparedStatement.setString(8,pack.getMaxStock());
            preparedStatement.setString(9,pack.getMinStock());
            preparedStatement.setString(10,pack.getSafeStock());
            preparedStatement.setString(11,pack.getRecommendStore());
            preparedStatement.setString(12,pack.getSafeDate());
            preparedStatement.setString(13,pack.getSpecificationTypes());
            preparedStatement.setString(14, pack.getColor());
            preparedStatement.setString(15, pack.getRemarks());
            preparedStatement.setString(16,"admin");
            preparedStatement.setTimestamp(17,timestamp);

            preparedStatement.execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * Returns a DTO holding only the argument as materialID when a row with that MATERIAL_ID
     * exists, else null. Exceptions are printed and not rethrown, so a database failure also
     * yields null and looks the same as a missing material.
     */
    public MaterialDTO queryDtoByIdentity(String materialID) throws Exception {
        MaterialDTO materialDTO = null;
        ResultSet resultSet = null;
        PreparedStatement  preparedStatement = null;
        Connection connection = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("select * from iplant1.C_IPLANT_M3_T where MATERIAL_ID=?");
            connection = getDataSource().getConnection();
            preparedStatement = connection.prepareStatement(stringBuilder.toString());
            preparedStatement.setString(1,materialID);
            resultSet = preparedStatement.executeQuery();
            while ( resultSet.next() ){
                materialDTO = new MaterialDTO();
                resultSet.getString("MATERIAL_ID");
                materialDTO.setMaterialID(materialID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (resultSet!= null){
                resultSet.close();
            }
            if (preparedStatement!= null){
                preparedStatement.close();
            }
            if (connection!= null){
                connection.close();
            }
        }
        return materialDTO;
    }
}
