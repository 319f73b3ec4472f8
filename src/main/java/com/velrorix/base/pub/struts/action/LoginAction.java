package com.velrorix.base.pub.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.util.SpringHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Logs a user in: checks userid and password against bd_user, then keeps userid, username and usercorpid in the
 * session that every action reads. A wrong user or password goes back to the login page with a message.
 */
public class LoginAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String userid = request.getParameter("userid");
		String password = request.getParameter("password");
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser user = userMga.findByID(userid);
		if (user == null || password == null || !password.equals(user.getUsPassword())) {
			ActionMessages errors = new ActionMessages();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("login.failed"));
			saveErrors(request, errors);
			return mapping.findForward("login");
		}
		HttpSession session = request.getSession();
		session.setAttribute("userid", user.getUserid());
		session.setAttribute("username", user.getUsName());
		session.setAttribute("usercorpid", user.getBdDept().getBdCorp().getCorpid());
		return mapping.findForward("main");
	}
}
