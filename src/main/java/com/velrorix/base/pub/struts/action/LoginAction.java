package com.velrorix.base.pub.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.util.SpringHelper;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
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
 * Logs a user in: checks userid and password against bd_user, which keeps each password hashed, then keeps userid,
 * username and usercorpid in the session that every action reads. A wrong user or password goes back to the login
 * page with a message.
 */
public class LoginAction extends Action {

	/** PBKDF2 rounds of a stored password. */
	private static final int ROUNDS = 10000;

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String userid = request.getParameter("userid");
		String password = request.getParameter("password");
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser user = userMga.findByID(userid);
		if (user == null || password == null || !matches(password, user.getUsPassword())) {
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

	/**
	 * Whether password gives stored: Base64 salt and key joined by "$", the key being the 128-bit
	 * PBKDF2-HMAC-SHA256 of the password and salt.
	 */
	private static boolean matches(String password, String stored) {
		int at = stored.indexOf('$');
		if (at < 0) {
			return false;
		}
		byte[] salt = Base64.getDecoder().decode(stored.substring(0, at));
		byte[] key = Base64.getDecoder().decode(stored.substring(at + 1));
		try {
			byte[] given = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, ROUNDS, key.length * 8)).getEncoded();
			return MessageDigest.isEqual(given, key);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
