<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><title>首页</title></head>
<body>
	<p>欢迎，${sessionScope.SESSION_KEY_CURRENT_USERNAME}</p>
	<p>在线人数：${sessionScope.onLineUsers}</p>
</body>
</html>
