/*
 * Holds one row of the is_platforms table as a mutable MyBatis-Plus entity: server hosts and ports
 * for streaming, registration, upgrade, audio, TLS, FLV and HLS endpoints, login credentials, and
 * several integer flags. Values go in and out only through the paired getters and setters, which
 * copy them with no checks, so any combination, nulls included, can be stored. equals and hashCode
 * both read all 29 instance fields through the getters, id and credentials included, and stay
 * consistent with each other as long as their field lists match. toString renders every field, the
 * credential fields among them.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * (Platforms)实体类
 *
 */
@TableName(value = "is_platforms")
public class Platforms implements Serializable {
    /**
     * Static, so it is not a column and is ignored by equals, hashCode and toString; Java
     * serialization compares it when reading bytes back, and a changed value makes instances
     * serialized before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Binds id to the primary-key column ID, and IdType.AUTO leaves the value to the database's
     * auto-increment on insert, so a new instance carries a null id until it is stored; every
     * other field has no mapping annotation and is matched to a column by the framework's default
     * naming.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Integer id;

    /**
     * 名称
     */
    private String name;

    /**
     * 平台服务器 IP
     */
    private String server;

    /**
     * 平台服务器 端口
     */
    private Integer port;

    /**
     * 用户名
     */
    private String username;

    /**
     * 用户密码 MD5 加密
     */
    private String cmuno;

    /**
     * 用户密码
     */
    private String password;

    /**
     * 推流域名 非 RTMP 类型
     */
    private String inServer;

    /**
     * 拉流域名 非 RTMP 类型
     */
    private String outServer;

    /**
     * 注册服务器
     */
    private String regServer;

    /**
     * 注册服务器端口
     */
    private Integer regPort;

    /**
     * 升级服务器
     */
    private String upgradeServer;

    /**
     * 升级服务器端口
     */
    private Integer upgradePort;

    /**
     * Hls 服务器
     */
    private String hlsServer;

    /**
     * Hls 服务器端口
     */
    private Integer hlsPort;

    /**
     * 是否设置为默认平台 1 默认
     */
    private Integer defaultPlatform;

    /**
     * 内网传输服务器
     */
    private Integer inNat;

    /**
     * 是否删除 1 删除
     */
    private Integer isDel;

    /**
     * 每10分钟如果设备在线率低于当前设置的比例，则平台微信通知
     */
    private Double warningOnlineRate;

    /**
     * 音频域名
     */
    private String audioServer;

    /**
     * 音频端口
     */
    private Integer audioPort;

    /**
     * TLS加密地址
     */
    private String tlsDomain;

    /**
     * TLS端口
     */
    private Integer tlsPort;

    /**
     * FLV播放地址
     */
    private String flvServer;

    /**
     * FLV播放端口
     */
    private Integer flvPort;

    /**
     * 使用新版cu
     */
    private Integer newCuFlag;

    /**
     * 使用新版的dms
     */
    private Integer newDmsFlag = 0;

    /**
     * 平台类型 1 商客宝平台;2 GB28181平台
     */
    private Integer platformsType = 1;

    /**
     * 转发服务代理域名(替换外网服务域名)
     */
    private String videoHttpsProxyDomainName;


    /**
     * Returns the database-assigned key; it is null on an instance built by the implicit
     * no-argument constructor until an insert or a call to setId supplies one.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * 名称
     */
    public String getName() {
        // Returns the stored reference directly; String is immutable, so callers cannot change
        // this instance's name through the returned value.
        return this.name;
    }

    /**
     * 平台服务器 IP
     */
    public String getServer() {
        // Kept verbatim as set, so trailing spaces or case differences in the host string make
        // otherwise identical instances unequal.
        return this.server;
    }

    /**
     * 平台服务器 端口
     */
    public Integer getPort() {
        // Returns the boxed value, so a missing port gives null here, and assigning the result
        // straight to an int throws NullPointerException through auto-unboxing.
        return this.port;
    }

    /**
     * 用户名
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * 用户密码 MD5 加密
     */
    public String getCmuno() {
        // Returns whatever string was stored; the class never hashes or checks it, so any
        // transformation the field's description mentions has to happen before setCmuno is called.
        return this.cmuno;
    }

    /**
     * 用户密码
     */
    public String getPassword() {
        // Returned as stored with no masking; the same value also takes part in equals, hashCode
        // and toString.
        return this.password;
    }

    /**
     * 推流域名 非 RTMP 类型
     */
    public String getInServer() {
        // inServer and outServer are independent strings; nothing in this class keeps them
        // consistent with each other or with server.
        return this.inServer;
    }

    /**
     * 拉流域名 非 RTMP 类型
     */
    public String getOutServer() {
        return this.outServer;
    }

    /**
     * 注册服务器
     */
    public String getRegServer() {
        return this.regServer;
    }

    /**
     * 注册服务器端口
     */
    public Integer getRegPort() {
        // Like every port field, a boxed Integer with no 0 to 65535 range check, so out-of-range
        // values or null are returned exactly as stored.
        return this.regPort;
    }

    /**
     * 升级服务器
     */
    public String getUpgradeServer() {
        return this.upgradeServer;
    }

    /**
     * 升级服务器端口
     */
    public Integer getUpgradePort() {
        return this.upgradePort;
    }

    /**
     * Hls 服务器
     */
    public String getHlsServer() {
        return this.hlsServer;
    }

    /**
     * Hls 服务器端口
     */
    public Integer getHlsPort() {
        return this.hlsPort;
    }

    /**
     * 是否设置为默认平台 1 默认
     */
    public Integer getDefaultPlatform() {
        // The class neither checks the value nor compares it with other rows, so nothing here
        // stops several instances from holding the same flag.
        return this.defaultPlatform;
    }

    /**
     * 内网传输服务器
     */
    public Integer getInNat() {
        return this.inNat;
    }

    /**
     * 是否删除 1 删除
     */
    public Integer getIsDel() {
        // Returned as a plain Integer with no interpretation; a null flag compares unequal to
        // Integer 1 under equals.
        return this.isDel;
    }

    /**
     * 每10分钟如果设备在线率低于当前设置的比例，则平台微信通知
     */
    public Double getWarningOnlineRate() {
        // Boxed Double with no validation in this class, so null, negative numbers or NaN pass
        // through unchanged.
        return this.warningOnlineRate;
    }

    /**
     * 音频域名
     */
    public String getAudioServer() {
        return this.audioServer;
    }

    /**
     * 音频端口
     */
    public Integer getAudioPort() {
        return this.audioPort;
    }

    /**
     * TLS加密地址
     */
    public String getTlsDomain() {
        return this.tlsDomain;
    }

    /**
     * TLS端口
     */
    public Integer getTlsPort() {
        return this.tlsPort;
    }

    /**
     * FLV播放地址
     */
    public String getFlvServer() {
        return this.flvServer;
    }

    /**
     * FLV播放端口
     */
    public Integer getFlvPort() {
        return this.flvPort;
    }

    /**
     * 使用新版cu
     */
    public Integer getNewCuFlag() {
        // This field has no initializer, unlike newDmsFlag, so it starts as null on a new instance
        // rather than 0.
        return this.newCuFlag;
    }

    /**
     * 使用新版的dms
     */
    public Integer getNewDmsFlag() {
        // Returns 0 on a newly constructed instance because of the field initializer, and keeps
        // returning 0 until a setter call stores something else, null included.
        return this.newDmsFlag;
    }

    /**
     * 平台类型 1 商客宝平台;2 GB28181平台
     */
    public Integer getPlatformsType() {
        // Likewise starts as 1 from the field initializer, so an instance built and inserted
        // without a call to setPlatformsType still holds 1.
        return this.platformsType;
    }

    /**
     * 转发服务代理域名(替换外网服务域名)
     */
    public String getVideoHttpsProxyDomainName() {
        // Returned as stored; the class itself does not substitute it for outServer or any other
        // host field.
        return this.videoHttpsProxyDomainName;
    }

    /**
     * Changing id, like any other field, changes hashCode, so an instance must not be modified
     * while it is a key in a HashMap or an element of a HashSet, or later lookups will miss it.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    /**
     * 名称
     */
    public void setName(final String name) {
        // Stores the reference as given; null and the empty string are both accepted and compare
        // as different values in equals.
        this.name = name;
    }

    /**
     * 平台服务器 IP
     */
    public void setServer(final String server) {
        this.server = server;
    }

    /**
     * 平台服务器 端口
     */
    public void setPort(final Integer port) {
        this.port = port;
    }

    /**
     * 用户名
     */
    public void setUsername(final String username) {
        this.username = username;
    }

    /**
     * 用户密码 MD5 加密
     */
    public void setCmuno(final String cmuno) {
        this.cmuno = cmuno;
    }

    /**
     * 用户密码
     */
    public void setPassword(final String password) {
        // Stores the string as given, separately from cmuno; the class keeps no link between the
        // two fields, so updating one leaves the other unchanged.
        this.password = password;
    }

    /**
     * 推流域名 非 RTMP 类型
     */
    public void setInServer(final String inServer) {
        this.inServer = inServer;
    }

    /**
     * 拉流域名 非 RTMP 类型
     */
    public void setOutServer(final String outServer) {
        this.outServer = outServer;
    }

    /**
     * 注册服务器
     */
    public void setRegServer(final String regServer) {
        this.regServer = regServer;
    }

    /**
     * 注册服务器端口
     */
    public void setRegPort(final Integer regPort) {
        this.regPort = regPort;
    }

    /**
     * 升级服务器
     */
    public void setUpgradeServer(final String upgradeServer) {
        this.upgradeServer = upgradeServer;
    }

    /**
     * 升级服务器端口
     */
    public void setUpgradePort(final Integer upgradePort) {
        this.upgradePort = upgradePort;
    }

    /**
     * Hls 服务器
     */
    public void setHlsServer(final String hlsServer) {
        this.hlsServer = hlsServer;
    }

    /**
     * Hls 服务器端口
     */
    public void setHlsPort(final Integer hlsPort) {
        this.hlsPort = hlsPort;
    }

    /**
     * 是否设置为默认平台 1 默认
     */
    public void setDefaultPlatform(final Integer defaultPlatform) {
        this.defaultPlatform = defaultPlatform;
    }

    /**
     * 内网传输服务器
     */
    public void setInNat(final Integer inNat) {
        this.inNat = inNat;
    }

    /**
     * 是否删除 1 删除
     */
    public void setIsDel(final Integer isDel) {
        this.isDel = isDel;
    }

    /**
     * 每10分钟如果设备在线率低于当前设置的比例，则平台微信通知
     */
    public void setWarningOnlineRate(final Double warningOnlineRate) {
        // Accepts any Double, including null; how such values compare is decided by Double.equals
        // in the equality check below.
        this.warningOnlineRate = warningOnlineRate;
    }

    /**
     * 音频域名
     */
    public void setAudioServer(final String audioServer) {
        this.audioServer = audioServer;
    }

    /**
     * 音频端口
     */
    public void setAudioPort(final Integer audioPort) {
        this.audioPort = audioPort;
    }

    /**
     * TLS加密地址
     */
    public void setTlsDomain(final String tlsDomain) {
        this.tlsDomain = tlsDomain;
    }

    /**
     * TLS端口
     */
    public void setTlsPort(final Integer tlsPort) {
        this.tlsPort = tlsPort;
    }

    /**
     * FLV播放地址
     */
    public void setFlvServer(final String flvServer) {
        this.flvServer = flvServer;
    }

    /**
     * FLV播放端口
     */
    public void setFlvPort(final Integer flvPort) {
        this.flvPort = flvPort;
    }

    /**
     * 使用新版cu
     */
    public void setNewCuFlag(final Integer newCuFlag) {
        this.newCuFlag = newCuFlag;
    }

    /**
     * 使用新版的dms
     */
    public void setNewDmsFlag(final Integer newDmsFlag) {
        // Passing null replaces the initializer's 0, and equals then treats this instance as
        // different from one still holding 0.
        this.newDmsFlag = newDmsFlag;
    }

    /**
     * 平台类型 1 商客宝平台;2 GB28181平台
     */
    public void setPlatformsType(final Integer platformsType) {
        // Replaces the default of 1 with any Integer, null included; no check limits the value to
        // the types the field's description lists.
        this.platformsType = platformsType;
    }

    /**
     * 转发服务代理域名(替换外网服务域名)
     */
    public void setVideoHttpsProxyDomainName(final String videoHttpsProxyDomainName) {
        // final on the parameter only stops reassignment inside the method; the caller's string
        // reference is stored unchanged.
        this.videoHttpsProxyDomainName = videoHttpsProxyDomainName;
    }

    /**
     * Value equality over every instance field, with a canEqual handshake so subclasses can opt
     * out; the first differing field returns false, so the order of checks affects only speed,
     * never the result.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: an instance always equals itself, and this skips all 29 field
        // comparisons.
        if (o == this) {
            return true;
        } else if (!(o instanceof Platforms)) {
            // Also covers null, since null instanceof Platforms is false, so equals(null) returns
            // false without a NullPointerException.
            return false;
        } else {
            final Platforms other = (Platforms) o;
            // Asks the other object whether it accepts this one; a subclass that overrides
            // canEqual to require its own type makes this return false, which keeps equals
            // symmetric between the base class and that subclass.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Values are read through getters rather than fields, so a subclass overriding a
                // getter changes what is compared.
                final Object this$id = this.getId();
                final Object other$id = other.getId();
                // Null-safe pattern repeated for each field: two nulls match, exactly one null is
                // a mismatch, and otherwise the value's own equals decides.
                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }
                // Integer.equals compares numeric values, so two ports of 8080 held in separate
                // boxed objects match, even where == on those objects could be false outside the
                // small cached range.
                final Object this$port = this.getPort();
                final Object other$port = other.getPort();
                if (this$port == null) {
                    if (other$port != null) {
                        return false;
                    }
                } else if (!this$port.equals(other$port)) {
                    return false;
                }
                final Object this$regPort = this.getRegPort();
                final Object other$regPort = other.getRegPort();
                if (this$regPort == null) {
                    if (other$regPort != null) {
                        return false;
                    }
                } else if (!this$regPort.equals(other$regPort)) {
                    return false;
                }
                final Object this$upgradePort = this.getUpgradePort();
                final Object other$upgradePort = other.getUpgradePort();
                if (this$upgradePort == null) {
                    if (other$upgradePort != null) {
                        return false;
                    }
                } else if (!this$upgradePort.equals(other$upgradePort)) {
                    return false;
                }
                final Object this$hlsPort = this.getHlsPort();
                final Object other$hlsPort = other.getHlsPort();
                if (this$hlsPort == null) {
                    if (other$hlsPort != null) {
                        return false;
                    }
                } else if (!this$hlsPort.equals(other$hlsPort)) {
                    return false;
                }
                final Object this$defaultPlatform = this.getDefaultPlatform();
                final Object other$defaultPlatform = other.getDefaultPlatform();
                if (this$defaultPlatform == null) {
                    if (other$defaultPlatform != null) {
                        return false;
                    }
                } else if (!this$defaultPlatform.equals(other$defaultPlatform)) {
                    return false;
                }
                final Object this$inNat = this.getInNat();
                final Object other$inNat = other.getInNat();
                if (this$inNat == null) {
                    if (other$inNat != null) {
                        return false;
                    }
                } else if (!this$inNat.equals(other$inNat)) {
                    return false;
                }
                // The deletion flag is part of equality, so a row and an otherwise identical copy
                // with a different flag are unequal.
                final Object this$isDel = this.getIsDel();
                final Object other$isDel = other.getIsDel();
                if (this$isDel == null) {
                    if (other$isDel != null) {
                        return false;
                    }
                } else if (!this$isDel.equals(other$isDel)) {
                    return false;
                }
                // Double.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0 do
                // not, unlike the primitive == operator.
                final Object this$warningOnlineRate = this.getWarningOnlineRate();
                final Object other$warningOnlineRate = other.getWarningOnlineRate();
                if (this$warningOnlineRate == null) {
                    if (other$warningOnlineRate != null) {
                        return false;
                    }
                } else if (!this$warningOnlineRate.equals(other$warningOnlineRate)) {
                    return false;
                }
                final Object this$audioPort = this.getAudioPort();
                final Object other$audioPort = other.getAudioPort();
                if (this$audioPort == null) {
                    if (other$audioPort != null) {
                        return false;
                    }
                } else if (!this$audioPort.equals(other$audioPort)) {
                    return false;
                }
                final Object this$tlsPort = this.getTlsPort();
                final Object other$tlsPort = other.getTlsPort();
                if (this$tlsPort == null) {
                    if (other$tlsPort != null) {
                        return false;
                    }
                } else if (!this$tlsPort.equals(other$tlsPort)) {
                    return false;
                }
                final Object this$flvPort = this.getFlvPort();
                final Object other$flvPort = other.getFlvPort();
                if (this$flvPort == null) {
                    if (other$flvPort != null) {
                        return false;
                    }
                } else if (!this$flvPort.equals(other$flvPort)) {
                    return false;
                }
                final Object this$newCuFlag = this.getNewCuFlag();
                final Object other$newCuFlag = other.getNewCuFlag();
                if (this$newCuFlag == null) {
                    if (other$newCuFlag != null) {
                        return false;
                    }
                } else if (!this$newCuFlag.equals(other$newCuFlag)) {
                    return false;
                }
                // Because the field starts at 0, an instance built in code and one whose value was
                // set to null do not match here.
                final Object this$newDmsFlag = this.getNewDmsFlag();
                final Object other$newDmsFlag = other.getNewDmsFlag();
                if (this$newDmsFlag == null) {
                    if (other$newDmsFlag != null) {
                        return false;
                    }
                } else if (!this$newDmsFlag.equals(other$newDmsFlag)) {
                    return false;
                }
                final Object this$platformsType = this.getPlatformsType();
                final Object other$platformsType = other.getPlatformsType();
                if (this$platformsType == null) {
                    if (other$platformsType != null) {
                        return false;
                    }
                } else if (!this$platformsType.equals(other$platformsType)) {
                    return false;
                }
                // String comparison is exact and case-sensitive, so "Main" and "main" count as
                // different names.
                final Object this$name = this.getName();
                final Object other$name = other.getName();
                if (this$name == null) {
                    if (other$name != null) {
                        return false;
                    }
                } else if (!this$name.equals(other$name)) {
                    return false;
                }
                final Object this$server = this.getServer();
                final Object other$server = other.getServer();
                if (this$server == null) {
                    if (other$server != null) {
                        return false;
                    }
                } else if (!this$server.equals(other$server)) {
                    return false;
                }
                final Object this$username = this.getUsername();
                final Object other$username = other.getUsername();
                if (this$username == null) {
                    if (other$username != null) {
                        return false;
                    }
                } else if (!this$username.equals(other$username)) {
                    return false;
                }
                // Credential fields take part in equality, so two rows that differ only in a
                // stored password are unequal.
                final Object this$cmuno = this.getCmuno();
                final Object other$cmuno = other.getCmuno();
                if (this$cmuno == null) {
                    if (other$cmuno != null) {
                        return false;
                    }
                } else if (!this$cmuno.equals(other$cmuno)) {
                    return false;
                }
                final Object this$password = this.getPassword();
                final Object other$password = other.getPassword();
                if (this$password == null) {
                    if (other$password != null) {
                        return false;
                    }
                } else if (!this$password.equals(other$password)) {
                    return false;
                }
                final Object this$inServer = this.getInServer();
                final Object other$inServer = other.getInServer();
                if (this$inServer == null) {
                    if (other$inServer != null) {
                        return false;
                    }
                } else if (!this$inServer.equals(other$inServer)) {
                    return false;
                }
                final Object this$outServer = this.getOutServer();
                final Object other$outServer = other.getOutServer();
                if (this$outServer == null) {
                    if (other$outServer != null) {
                        return false;
                    }
                } else if (!this$outServer.equals(other$outServer)) {
                    return false;
                }
                final Object this$regServer = this.getRegServer();
                final Object other$regServer = other.getRegServer();
                if (this$regServer == null) {
                    if (other$regServer != null) {
                        return false;
                    }
                } else if (!this$regServer.equals(other$regServer)) {
                    return false;
                }
                final Object this$upgradeServer = this.getUpgradeServer();
                final Object other$upgradeServer = other.getUpgradeServer();
                if (this$upgradeServer == null) {
                    if (other$upgradeServer != null) {
                        return false;
                    }
                } else if (!this$upgradeServer.equals(other$upgradeServer)) {
                    return false;
                }
                final Object this$hlsServer = this.getHlsServer();
                final Object other$hlsServer = other.getHlsServer();
                if (this$hlsServer == null) {
                    if (other$hlsServer != null) {
                        return false;
                    }
                } else if (!this$hlsServer.equals(other$hlsServer)) {
                    return false;
                }
                final Object this$audioServer = this.getAudioServer();
                final Object other$audioServer = other.getAudioServer();
                if (this$audioServer == null) {
                    if (other$audioServer != null) {
                        return false;
                    }
                } else if (!this$audioServer.equals(other$audioServer)) {
                    return false;
                }
                final Object this$tlsDomain = this.getTlsDomain();
                final Object other$tlsDomain = other.getTlsDomain();
                if (this$tlsDomain == null) {
                    if (other$tlsDomain != null) {
                        return false;
                    }
                } else if (!this$tlsDomain.equals(other$tlsDomain)) {
                    return false;
                }
                final Object this$flvServer = this.getFlvServer();
                final Object other$flvServer = other.getFlvServer();
                if (this$flvServer == null) {
                    if (other$flvServer != null) {
                        return false;
                    }
                } else if (!this$flvServer.equals(other$flvServer)) {
                    return false;
                }
                // Last of the 29 checks; a field added to the class must also be added here and in
                // hashCode to keep the two consistent.
                final Object this$videoHttpsProxyDomainName = this.getVideoHttpsProxyDomainName();
                final Object other$videoHttpsProxyDomainName = other.getVideoHttpsProxyDomainName();
                if (this$videoHttpsProxyDomainName == null) {
                    if (other$videoHttpsProxyDomainName != null) {
                        return false;
                    }
                } else if (!this$videoHttpsProxyDomainName.equals(other$videoHttpsProxyDomainName)) {
                    return false;
                }
                // Reached only when every one of the 29 fields matched.
                return true;
            }
        }
    }

    /**
     * Returns true for Platforms and any subclass; equals calls it on the other object, so a
     * subclass can refuse comparison with a base instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Platforms;
    }

    /**
     * Combines the same 29 fields as equals, in the same order, so equal instances always get
     * equal codes; the int arithmetic wraps on overflow, so the result may be negative.
     */
    @Override
    public int hashCode() {
        // Multiplier applied to the running total before each field's contribution is added.
        final int PRIME = 59;
        // Seed value; worked example: a null id gives 1*59+43 = 102, then a port of 8080 gives
        // 102*59+8080 = 6018+8080 = 14098.
        int result = 1;
        final Object $id = this.getId();
        // A null field adds the constant 43 instead of calling hashCode, so a null field still
        // moves the total.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $port = this.getPort();
        result = result * PRIME + ($port == null ? 43 : $port.hashCode());
        final Object $regPort = this.getRegPort();
        result = result * PRIME + ($regPort == null ? 43 : $regPort.hashCode());
        final Object $upgradePort = this.getUpgradePort();
        result = result * PRIME + ($upgradePort == null ? 43 : $upgradePort.hashCode());
        final Object $hlsPort = this.getHlsPort();
        result = result * PRIME + ($hlsPort == null ? 43 : $hlsPort.hashCode());
        final Object $defaultPlatform = this.getDefaultPlatform();
        result = result * PRIME + ($defaultPlatform == null ? 43 : $defaultPlatform.hashCode());
        final Object $inNat = this.getInNat();
        result = result * PRIME + ($inNat == null ? 43 : $inNat.hashCode());
        final Object $isDel = this.getIsDel();
        result = result * PRIME + ($isDel == null ? 43 : $isDel.hashCode());
        final Object $warningOnlineRate = this.getWarningOnlineRate();
        // Double.hashCode is derived from the same bit pattern Double.equals compares, so it
        // agrees with the comparison made in equals.
        result = result * PRIME + ($warningOnlineRate == null ? 43 : $warningOnlineRate.hashCode());
        final Object $audioPort = this.getAudioPort();
        result = result * PRIME + ($audioPort == null ? 43 : $audioPort.hashCode());
        final Object $tlsPort = this.getTlsPort();
        result = result * PRIME + ($tlsPort == null ? 43 : $tlsPort.hashCode());
        final Object $flvPort = this.getFlvPort();
        result = result * PRIME + ($flvPort == null ? 43 : $flvPort.hashCode());
        final Object $newCuFlag = this.getNewCuFlag();
        result = result * PRIME + ($newCuFlag == null ? 43 : $newCuFlag.hashCode());
        final Object $newDmsFlag = this.getNewDmsFlag();
        result = result * PRIME + ($newDmsFlag == null ? 43 : $newDmsFlag.hashCode());
        final Object $platformsType = this.getPlatformsType();
        result = result * PRIME + ($platformsType == null ? 43 : $platformsType.hashCode());
        // Strings hash by content, which matches the content comparison String.equals makes in
        // equals.
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $server = this.getServer();
        result = result * PRIME + ($server == null ? 43 : $server.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        final Object $cmuno = this.getCmuno();
        result = result * PRIME + ($cmuno == null ? 43 : $cmuno.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $inServer = this.getInServer();
        result = result * PRIME + ($inServer == null ? 43 : $inServer.hashCode());
        final Object $outServer = this.getOutServer();
        result = result * PRIME + ($outServer == null ? 43 : $outServer.hashCode());
        final Object $regServer = this.getRegServer();
        result = result * PRIME + ($regServer == null ? 43 : $regServer.hashCode());
        final Object $upgradeServer = this.getUpgradeServer();
        result = result * PRIME + ($upgradeServer == null ? 43 : $upgradeServer.hashCode());
        final Object $hlsServer = this.getHlsServer();
        result = result * PRIME + ($hlsServer == null ? 43 : $hlsServer.hashCode());
        final Object $audioServer = this.getAudioServer();
        result = result * PRIME + ($audioServer == null ? 43 : $audioServer.hashCode());
        final Object $tlsDomain = this.getTlsDomain();
        result = result * PRIME + ($tlsDomain == null ? 43 : $tlsDomain.hashCode());
        final Object $flvServer = this.getFlvServer();
        result = result * PRIME + ($flvServer == null ? 43 : $flvServer.hashCode());
        final Object $videoHttpsProxyDomainName = this.getVideoHttpsProxyDomainName();
        result = result * PRIME + ($videoHttpsProxyDomainName == null ? 43 : $videoHttpsProxyDomainName.hashCode());
        // The returned value depends on every field, so it changes whenever a setter stores a
        // different value.
        return result;
    }

    @Override
    public String toString() {
        // Builds "Platforms(id=..., name=..., ...)" with all 29 fields in declaration order;
        // concatenation prints null as the text null, so a freshly constructed instance shows null
        // for every field except newDmsFlag=0 and platformsType=1, and credential values appear as
        // plain text.
        return "Platforms(id=" + this.getId() + ", name=" + this.getName() + ", server=" + this.getServer() + ", port=" + this.getPort() + ", username=" + this.getUsername() + ", cmuno=" + this.getCmuno() + ", password=" + this.getPassword() + ", inServer=" + this.getInServer() + ", outServer=" + this.getOutServer() + ", regServer=" + this.getRegServer() + ", regPort=" + this.getRegPort() + ", upgradeServer=" + this.getUpgradeServer() + ", upgradePort=" + this.getUpgradePort() + ", hlsServer=" + this.getHlsServer() + ", hlsPort=" + this.getHlsPort() + ", defaultPlatform=" + this.getDefaultPlatform() + ", inNat=" + this.getInNat() + ", isDel=" + this.getIsDel() + ", warningOnlineRate=" + this.getWarningOnlineRate() + ", audioServer=" + this.getAudioServer() + ", audioPort=" + this.getAudioPort() + ", tlsDomain=" + this.getTlsDomain() + ", tlsPort=" + this.getTlsPort() + ", flvServer=" + this.getFlvServer() + ", flvPort=" + this.getFlvPort() + ", newCuFlag=" + this.getNewCuFlag() + ", newDmsFlag=" + this.getNewDmsFlag() + ", platformsType=" + this.getPlatformsType() + ", videoHttpsProxyDomainName=" + this.getVideoHttpsProxyDomainName() + ")";
    }
}
