/*
 * Integration tests for the project's JSP tags, run on a MockPageContext over the Spring web
 * context. The render helper calls setPageContext, setParent, doStartTag and doEndTag as a
 * container would, and returns only the text the tag added to the shared response. The cases cover
 * amount, text, date, IP and serial-number output, and role-based display of function blocks. They
 * also cover select and option tags reading a dictionary built through the select and option
 * services, and the two pagination tags reading the Page stored in the session under pageBean.
 */
package com.smart.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.Resource;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.framework.security.SecurityContext;
import com.smart.service.option.OptionServiceImpl;
import com.smart.service.permission.ResourceService;
import com.smart.service.select.DictionaryServiceTest;
import com.smart.service.select.SelectServiceImpl;
import com.smart.service.user.UserService;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.web.context.WebApplicationContext;

public class TagLibraryTest extends SpringContextTest {
	@Autowired
	private WebApplicationContext context;
	@Autowired
	private SelectServiceImpl selectService;
	@Autowired
	private OptionServiceImpl optionService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private UserService userService;
	private MockPageContext pageContext;

	@Before
	public void page() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// UTF-8 so Chinese option texts and pagination labels read back intact from
		// getContentAsString.
		response.setCharacterEncoding("UTF-8");
		pageContext = new MockPageContext(context.getServletContext(), new MockHttpServletRequest(context.getServletContext()), response);
	}

	/** 按 JSP 容器的顺序执行标签，返回标签输出 */
	private String render(TagSupport tag, Tag parent) throws Exception {
		// The response keeps everything written during a test, so the earlier length marks where
		// this tag's output begins.
		int before = ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString().length();
		tag.setPageContext(pageContext);
		tag.setParent(parent);
		tag.doStartTag();
		tag.doEndTag();
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString().substring(before);
	}

	private String f2y(String value) throws Exception {
		F2YTag tag = new F2YTag();
		tag.setValue(value);
		return render(tag, null);
	}

	private String substring(Integer count, String symbol, Integer keep) throws Exception {
		TextSubstringTag tag = new TextSubstringTag();
		tag.setContent("abcdefghij");
		tag.setCount(count);
		tag.setSymbol(symbol);
		tag.setKeep(keep);
		return render(tag, null);
	}

	@Test
	public void formatsAmountsTextDatesAndAddresses() throws Exception {
		// 12345 is expected to print as 123.45, and an empty value as 0.0.
		assertEquals("123.45", f2y("12345"));
		assertEquals("0.0", f2y(""));
		// On abcdefghij: count 3 keeps abc and appends the symbol, which defaults to "...". keep 2
		// adds back the last two letters, ij. A null count prints nothing, and a count longer than
		// the text prints it unchanged.
		assertEquals("abc...", substring(3, null, null));
		assertEquals("abc***", substring(3, "*", null));
		assertEquals("abc...ij", substring(3, null, 2));
		assertEquals("", substring(null, null, 2));
		assertEquals("abcdefghij", substring(20, null, null));
		DateTag date = new DateTag();
		date.setFormat("date");
		assertTrue(render(date, null).matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals("127.0.0.1", render(new IpTag(), null));
	}

	@Test
	public void numbersRiseFromOneCallToTheNext() throws Exception {
		SerialNoTag tag = new SerialNoTag();
		tag.setPrefix("NO");
		tag.setFile("serial-test");
		String first = render(tag, null);
		String second = render(tag, null);
		// The output is NO plus 26 digits. The last nine digits, from index 19, must grow by
		// exactly 1 between the two renders.
		assertTrue(first.matches("NO\\d{26}"));
		assertEquals(Long.parseLong(first.substring(19)) + 1, Long.parseLong(second.substring(19)));
	}

	@Test
	public void showsFunctionsOnlyToTheirRoles() throws Exception {
		Resource function = new Resource();
		function.setName("tag-function");
		function.setValue("tag.function");
		function.setType("FUNCTION");
		// The function gets the roles of user 1, so only users holding those roles should see its
		// body.
		function.getRoles().addAll(userService.getUserByUserId(1).getRoles());
		resourceService.saveResource(function);
		// Reloads the role maps into the ServletContext so the tag sees the new function.
		SecurityContext.loadSecurityAccessResource(context.getServletContext());

		FunctionAuthorityTag tag = new FunctionAuthorityTag();
		tag.setValue("tag.function");
		tag.setPageContext(pageContext);
		// A user with no roles gets SKIP_BODY, and user 1 below gets EVAL_BODY_INCLUDE.
		pageContext.getSession().setAttribute("SESSION_KEY_CURRENT_USER", new User());
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		pageContext.getSession().setAttribute("SESSION_KEY_CURRENT_USER", userService.getUserByUserId(1));
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
	}

	@Test
	public void writesDictionaryOptionsAndTexts() throws Exception {
		// Dictionary tag-sex with value 1 for 男 and value 2 for 女.
		DictionaryServiceTest.newSelect(selectService, optionService, "tag-sex", "1", "男", "2", "女");
		SelectTag select = new SelectTag();
		select.setName("tag-sex");
		OptionsTag options = new OptionsTag();
		options.setValue("2");
		// The select tag is driven by hand because the options tag runs inside it with the select
		// as parent. Its start and end tags wrap the options in the shared response.
		select.setPageContext(pageContext);
		select.doStartTag();
		render(options, select);
		select.doEndTag();
		// Expected markup: an empty placeholder option, then value 2 marked selected, then value
		// 1.
		assertEquals("<select name='tag-sex' id='tag-sex'><option value=''>-------</option>"
				+ "<option value='2' selected='selected'>女</option><option value='1'>男</option></select>",
				((MockHttpServletResponse) pageContext.getResponse()).getContentAsString());

		// With showEmpty false on the parent select, the placeholder disappears. With no value
		// set, no option is selected.
		select.setShowEmpty("false");
		assertEquals("<option value='2'>女</option><option value='1'>男</option>", render(new OptionsTag(), select));

		SelectTextTag selectText = new SelectTextTag();
		selectText.setName("tag-sex");
		OptionTextTag text = new OptionTextTag();
		text.setValue("1");
		assertEquals("男", render(text, selectText));
		// The text tag takes a text as well as a value: 1 maps to 男, and 女 is printed as 女.
		text.setValue("女");
		assertEquals("女", render(text, selectText));
	}

	@Test
	public void paginatesThePageOfTheSession() throws Exception {
		Page page = new Page();
		page.setPageSize(10);
		// 25 records at 10 per page make 3 pages. Start page 2 gives the label 当前2/3页 and forward
		// links to pages 1 and 3.
		page.setTotalCount(25);
		page.setStartPage(2);
		pageContext.getSession().setAttribute("pageBean", page);
		PaginationTag pagination = new PaginationTag();
		pagination.setAction("/list.action");
		String html = render(pagination, null);
		assertTrue(html.contains("共有25条记录&nbsp;&nbsp;当前2/3页"));
		assertTrue(html.contains("page_forward(1)") && html.contains("page_forward(3)"));
		assertTrue(html.contains("name='start_page'") && html.contains("pageForm.action='/list.action'"));

		// On the last page, PaginationTag2 renders next and last as bare anchors. It writes no
		// form of its own and points at listForm instead.
		page.setStartPage(3);
		PaginationTag2 pagination2 = new PaginationTag2();
		pagination2.setForm("listForm");
		html = render(pagination2, null);
		assertTrue(html.contains("当前3/3页</a>") && html.contains("<a>下一页</a>") && html.contains("<a>尾页</a>"));
		assertTrue(html.contains("listForm.start_page.value") && !html.contains("<form"));
	}
}
