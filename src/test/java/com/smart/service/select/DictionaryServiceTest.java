/*
 * Tests the dropdown-list services by building a Select with its Options through `newSelect`, then
 * looking it up by name, removing one option, paging the lists, hiding it and deleting it. Each
 * step reads back through `SelectServiceImpl`, so the assertions check the data as stored rather
 * than the objects held in memory.
 */
package com.smart.service.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.Option;
import com.smart.entity.Select;
import com.smart.framework.base.Page;
import com.smart.service.option.OptionServiceImpl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class DictionaryServiceTest extends SpringContextTest {
	@Autowired
	private SelectServiceImpl selectService;
	@Autowired
	private OptionServiceImpl optionService;

	/** 新建下拉列表及其选项（值、文本） */
	public static Select newSelect(SelectServiceImpl selectService, OptionServiceImpl optionService, String name,
			String... valueTexts) throws Exception {
		Select select = new Select();
		select.setSelect_name(name);
		select.setIs_display("Y");
		// The id returned by the insert is stored on the Select before any Option is built, so
		// every option refers to a saved list.
		select.setSelect_id(selectService.insertSelect(select));
		// `valueTexts` is read in value/text pairs, so "r","Red","g","Green" gives two options; an
		// odd count makes `valueTexts[i + 1]` run past the end.
		for (int i = 0; i < valueTexts.length; i += 2) {
			Option option = new Option();
			option.setSelect(select);
			option.setOption_value(valueTexts[i]);
			option.setOption_text(valueTexts[i + 1]);
			option.setIs_display("Y");
			optionService.insertOption(option);
		}
		return select;
	}

	@Test
	public void keepsDictionariesAndTheirOptions() throws Exception {
		Select select = newSelect(selectService, optionService, "dict-color", "r", "Red", "g", "Green");
		// `checkUniqueSelectName` returns false for a name in use and true for a free one; the
		// name with a quote must be treated as plain text and reported free.
		assertFalse(selectService.checkUniqueSelectName("dict-color"));
		assertTrue(selectService.checkUniqueSelectName("dict-none"));
		assertTrue(selectService.checkUniqueSelectName("dict's"));
		Select found = selectService.findByName("dict-color");
		assertEquals(2, found.getOptions().size());
		Option red = null;
		// Keeps the last option whose value is "r"; `red` stays null if none matches.
		for (Option option : found.getOptions()) {
			red = "r".equals(option.getOption_value()) ? option : red;
		}
		optionService.deleteOption(red.getOption_id());
		Select current = selectService.getSelectById(select.getSelect_id());
		assertEquals(1, current.getOptions().size());

		Page page = new Page();
		page.setPageSize(1);
		// With a page size of 1, the test expects the list just created to head the first page.
		assertEquals(select.getSelect_id(), selectService.getAllSelect(page).get(0).getSelect_id());

		current.setIs_display("N");
		selectService.updateSelectById(current);
		// `findByName` is expected to return null once the list is hidden with "N", so it finds
		// only displayed lists.
		assertNull(selectService.findByName("dict-color"));
		assertTrue(selectService.deleteSelectById(select.getSelect_id()));
		assertNull(selectService.getSelectById(select.getSelect_id()));
	}
}
