package com.teldatro.module.shared;

import java.util.Optional;

import com.fasterxml.jackson.annotation.JsonIgnore;
import jakarta.servlet.http.HttpServletRequest;
import lombok.Data;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the maker's module library: who is calling. {@link #getOrCreate()} gives the
 * session bound to this thread by {@link #bind}, else the one of the HTTP request being served,
 * built once from its headers (userId, groupId, userName, token, platform, Accept-Language,
 * X-Real-IP / X-Forwarded-For), else none.
 */
@Data
public class Session {

    private static final ThreadLocal<Session> BOUND = new ThreadLocal<>();
    private static final String ATTRIBUTE = Session.class.getName();

    private Integer userId;
    private Integer groupId;
    private String userName;
    /**
     * Kept out of JSON, so logging a session does not log the token.
     */
    @JsonIgnore
    private String backendToken;
    private ClientInfo clientInfo;

    public ClientInfo clientInfo() {
        return clientInfo;
    }

    public String backendToken() {
        return backendToken;
    }

    /**
     * Binds the session to the current thread; null unbinds.
     */
    public static void bind(Session session) {
        if (session == null) {
            BOUND.remove();
        } else {
            BOUND.set(session);
        }
    }

    public static Optional<Session> getOrCreate() {
        Session session = BOUND.get();
        if (session != null
                || !(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) {
            return Optional.ofNullable(session);
        }
        HttpServletRequest request = attributes.getRequest();
        session = (Session) request.getAttribute(ATTRIBUTE);
        if (session == null) {
            session = from(request);
            request.setAttribute(ATTRIBUTE, session);
        }
        return Optional.of(session);
    }

    private static Session from(HttpServletRequest request) {
        Session session = new Session();
        session.setUserId(toInteger(request.getHeader("userId")));
        session.setGroupId(toInteger(request.getHeader("groupId")));
        session.setUserName(request.getHeader("userName"));
        session.setBackendToken(request.getHeader("token"));
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setLocale(request.getLocale());
        clientInfo.setPlatform(request.getHeader("platform"));
        String ip = request.getHeader("X-Real-IP");
        String forwarded = request.getHeader("X-Forwarded-For");
        if (ip == null && forwarded != null) {
            ip = forwarded.split(",")[0].trim();
        }
        clientInfo.setRemoteIp(ip != null ? ip : request.getRemoteAddr());
        session.setClientInfo(clientInfo);
        return session;
    }

    private static Integer toInteger(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
