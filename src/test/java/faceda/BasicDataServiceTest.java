/*
 * Calls BasicDataService directly with one entry, bypassing the upload servlet, then reads the
 * stored row through the shared database helpers.
 */
package faceda;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import service.ImportTestSupport;
import vo.BasicDataVO;

public class BasicDataServiceTest extends ImportTestSupport {

	@Test
	public void dictionaryEntriesAreSavedInUse() throws Exception {
		BasicDataVO entry = new BasicDataVO();
		entry.setDictCd("CSP01");
		entry.setDictIt("01");
		entry.setDictName("普通");
		entry.setDictOrder(3);
		new BasicDataService().batchSaveBasicData(Arrays.asList(entry));
		assertEquals("导入成功", entry.getDetail());
		// The stored row keeps the name and order, and gets USE_YN set to Y although the entry has
		// no such field.
		assertEquals("普通|3|Y", query("select DICT_IT_NM||'|'||DICT_ORD||'|'||USE_YN from IPLANT1.C_IPLANT_DD_T"
				+ " where DICT_CD='CSP01' and DICT_IT='01'"));
	}
}
