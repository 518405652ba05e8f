<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><title>登录</title></head>
<body>
	<form action="${pageContext.request.contextPath}/common/login.action" method="post">
		<p>${message}</p>
		用户名：<input type="text" name="loginName" />
		密码：<input type="password" name="password" />
		<input type="submit" value="登录" />
	</form>
</body>
</html>
